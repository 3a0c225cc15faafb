package com.torletor.app.ads

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.google.android.gms.ads.MobileAds

/**
 * Runs in onCreate before Application.onCreate, so the ad SDK starts early; the query, insert,
 * update and delete methods only return null or 0.
 */
class AdProvider : ContentProvider() {

	// 在进程启动时初始化广告 SDK
	override fun onCreate(): Boolean {
		// Returns true even without a context so that provider creation never fails.
		val context = context ?: return true
		// Starts the SDK once per process (a second call does nothing); the SDK picks the thread
		// it initializes on.
		MobileAds.initialize(context)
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
