package com.torletor.app.ads

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.google.android.gms.internal.ads.nh_2
import com.google.android.gms.internal.ads.nn
import com.google.android.gms.internal.ads.sc_2
import com.google.android.gms.internal.ads.xb_2
import com.google.android.gms.internal.ads.z20
import com.google.android.gms.internal.ads.zi_2

import g6.r_2
import g6.v1_2
import g6.w1_2
import g6.y0_2

/**
 * Runs in onCreate before Application.onCreate, so the ad SDK starts early; the query, insert,
 * update and delete methods only return null or 0.
 */
class AdProvider : ContentProvider() {

	// 在进程启动时初始化广告 SDK
	override fun onCreate(): Boolean {
		// Returns true even without a context so that provider creation never fails.
		val context = context ?: return true
		w1_2.e().apply {
			synchronized(this.a) {
				// The flags are checked and set under the same lock, so only the first call goes
				// on to initialize.
				if (b || this.c) {
					return true
				}
				b = true
			}
			synchronized(this.d) {
				try {
					a(context)
					(f as y0_2).Q0(z20(this, 1))
					(f as y0_2).d2(nh_2())
				} catch (e: RemoteException) {
					// 设置失败时忽略，继续初始化
				}
				xb_2.a(context)
				// Each early return skips m(context), so initialization runs either on a
				// background executor or on the calling thread, never both.
				if (sc_2.a.l() as Boolean && r_2.d.c.a(xb_2.p9) as Boolean) {
					zi_2.r("Initializing on bg thread")
					nn.a.execute(v1_2(this, context, 0))
					return@apply
				}
				if (sc_2.b.l() as Boolean) {
					if (r_2.d.c.a(xb_2.p9) as Boolean) {
						nn.b.execute(v1_2(this, context, 1))
						return@apply
					}
				}
				zi_2.r("Initializing on calling thread")
				m(context)
			}
		}
		return true
	}

	override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
		return null
	}

	override fun getType(uri: Uri): String? {
		return null
	}

	override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
		return null
	}

	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
		return 0
	}

	override fun update(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
		return 0
	}
}
