/*
 * Handles the unbind confirmation dialog's buttons. Index 0 only dismisses. Any other index reads
 * the dialog's selection pair and, if it is set, stores the bind type on the fragment and asks its
 * view model to unbind that platform, then dismisses.
 */
package com.evbetor.app.ui.account.threepart

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PageListener(val dialog: UnbindConfirmDialog, val index: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (index) {
			0 -> {
				dialog.dismiss()
			}
			else -> {
				val holder = dialog.selection
				if (holder != null) {
					// The pair must hold a String then an AccountSettingFragment, or these casts
					// throw.
					val bindType = holder.first as String
					val fragment = (holder.second as AccountSettingFragment)
					fragment.currentBindType = bindType
					fragment.getAccountViewModel().unbindPlatform(bindType)
				}
				dialog.dismiss()
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
	}
}
