/*
 * Confirms unbinding a login platform. The caller sets bindType, which initViews reads once to
 * pick the title, and selection, which PageListener reads only when confirm is clicked. onStart
 * sizes the window to 80% of the screen width, centred, with wrap-content height.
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
import app.ui.binding.ConfirmDialogBinding
import billing.BillingCallbackHolder

class UnbindConfirmDialog : BaseBindingDialogFragment<ConfirmDialogBinding>() {
	/**
	 * Pair of bind type String and AccountSettingFragment, read by PageListener; if null, confirm
	 * only dismisses.
	 */
	var selection: BillingCallbackHolder? = null

	var bindType: String = ""

	override fun initViews() {
		val context = context
		// Without a context, the texts keep their layout defaults, but both buttons still get
		// their listeners.
		if (context != null) {
			val title: String
			// Substring checks are made in this order and the first match wins; an unmatched type
			// gives an empty title.
			if (bindType.contains("line")) {
				title = context.getString(R.string.account_unbind_dialog_title5)
			} else if (bindType.contains("google")) {
				title = context.getString(R.string.account_unbind_dialog_title6)
			} else if (bindType.contains("facebook")) {
				title = context.getString(R.string.account_unbind_dialog_title)
			} else if (bindType.contains("email")) {
				title = context.getString(R.string.account_unbind_dialog_title4)
			} else if (bindType.contains("apple")) {
				title = context.getString(R.string.account_unbind_dialog_title3)
			} else {
				title = ""
			}
			val description = context.getString(R.string.account_unbind_dialog_des)
			val btnCancel = context.getString(R.string.account_unbind_dialog_btn_cancel)
			val btnConfirm = context.getString(R.string.account_unbind_dialog_btn_confirm)
			binding!!.title.text = title.toDisplayText()
			binding!!.description.text = description.toDisplayText()
			binding!!.btnCancel.text = btnCancel.toDisplayText()
			binding!!.btnConfirm.text = btnConfirm.toDisplayText()
		}
		binding!!.btnCancel.setOnClickListener(PageListener(this, 0))
		binding!!.btnConfirm.setOnClickListener(PageListener(this, 1))
	}

	override fun createBinding(
		inflater: LayoutInflater,
		parent: ViewGroup?
	): ConfirmDialogBinding {
		val item = inflater.inflate(R.layout.dialog_unbind_confirm, parent, false)
		return ConfirmDialogBinding.bind(item)
	}

	override fun onStart() {
		super.onStart()
		val dialog: Dialog = dialog ?: return
		val resources = resources
		val metrics = resources.displayMetrics
		// For example, a screen 1080 px wide gives a dialog 864 px wide.
		val width = (metrics.widthPixels * 0.8f).toInt()
		dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
		dialog.window?.setGravity(Gravity.CENTER)
	}
}
