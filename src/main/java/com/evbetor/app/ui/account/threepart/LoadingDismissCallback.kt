/*
 * Handler callback that dismisses the settings fragment's loading dialog for any message,
 * returning true to mark it handled.
 */
package com.evbetor.app.ui.account.threepart

import android.os.Handler
import android.os.Message

class LoadingDismissCallback(val fragment: AccountSettingFragment) : Handler.Callback {
	override fun handleMessage(msg: Message): Boolean {
		if (msg.what == 0) {
			fragment.mLoadingDialog.dismiss()
		} else {
			fragment.mLoadingDialog.dismiss()
		}
		return true
	}
}
