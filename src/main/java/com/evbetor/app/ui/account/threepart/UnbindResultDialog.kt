/*
 * Shows the result of an unbind. A blank bindType shows a fixed resource message; otherwise the
 * bindType string itself becomes the description. Confirm dismisses the dialog and then calls
 * unbindCallback.onCancel, but only when bindType is not blank.
 */
package com.evbetor.app.ui.account.threepart

import a2.ViewBinding
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evbetor.app.BaseBindingDialogFragment
import com.mirotro.academy.R
import m4.toDisplayText
import app.ui.binding.ConfirmDialogBinding2

class UnbindResultDialog : BaseBindingDialogFragment<ConfirmDialogBinding2>() {
	/**
	 * Optional; when null, confirm only dismisses.
	 */
	var unbindCallback: ThreePartCallback? = null

	var bindType: String = ""

	override fun initViews() {
		val context = context
		if (context != null) {
			val title = context.getString(R.string.account_unbind_result_tips)
			val description: String
			if (bindType.isBlank()) {
				description = context.getString(R.string.account_unbind_result_one_not)
			} else {
				// Shown as raw text, not as a resource key.
				description = bindType
			}
			binding!!.title.text = title.toDisplayText()
			binding!!.des.text = description.toDisplayText()
			binding!!.btnConfirm.text = context.getString(R.string.account_unbind_result_confirm).toDisplayText()
		}
		binding!!.btnConfirm.setOnClickListener {
			dismiss()
			// A blank bindType skips the callback, so the fixed-message case only closes.
			if (bindType.isNotBlank()) {
				unbindCallback?.onCancel()
			}
		}
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ConfirmDialogBinding2 {
		val item = inflater.inflate(R.layout.dialog_unbind_result, parent, false)
		return ConfirmDialogBinding2.bind(item)
	}

	override fun onStart() {
		super.onStart()
		val dialog: Dialog = dialog ?: return
		val resources = resources
		val metrics = resources.displayMetrics
		// Same sizing as the confirm dialog: 80% of screen width, centred.
		val width = (metrics.widthPixels * 0.8f).toInt()
		dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
		dialog.window?.setGravity(Gravity.CENTER)
	}
}
