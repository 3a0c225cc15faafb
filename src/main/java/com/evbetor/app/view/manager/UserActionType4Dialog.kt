/*
 * Shows a list-style user-action popup. initView inflates the type-4 layout and passes its root to
 * createDialog, and initData wires the cancel button. setItem puts the detail's title and detail.p
 * rows into a RecyclerView, whose taps go through ActionDetailItemClickListener, and reports a
 * show with category "1".
 */
package com.evbetor.app.view.manager

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DialogListBinding
import com.evbetor.app.BaseActivity
import com.evbetor.app.ExitClickListener
import com.evbetor.app.SwitchClickListener
import com.mirotro.academy.R
import group.deny.app.analytics.AnalyticsTracker
import app.model.ActionDetail

class UserActionType4Dialog(
  activity: BaseActivity
) : BaseDialogManager(activity) {
  lateinit var binding: DialogListBinding

  override fun setListener(cancelOnClickListener: ExitClickListener) {
    this.extra = cancelOnClickListener
  }

  override fun setClickListener(okOnClickListener: SwitchClickListener) {
    this.clickListener = okOnClickListener
  }

  override fun setItem(detail: ActionDetail) {
    this.item = detail

    binding.title.text = detail.b

    binding.list.layoutManager = LinearLayoutManager(activity as BaseActivity)
    val adapter = DialogType4.ExitDialogUserActionPopActionDetailAdapter()
    // The listener holds this same adapter instance and reads item ids from it by position.
    binding.list.addOnItemTouchListener(ActionDetailItemClickListener(adapter, detail, this))
    // Rows are loaded before the adapter is attached to the list.
    adapter.setNewData(detail.p)
    binding.list.adapter = adapter
    AnalyticsTracker.trackPopupShow(
      detail.a.toString(),
      "1",
      detail.q,
      detail.t,
      detail.u
    )
  }

  override fun initData() {
    // Code 0 makes DialogButtonClickListener dismiss this dialog and forward the click to extra.
    binding.cancel.setOnClickListener(DialogButtonClickListener(this@UserActionType4Dialog, 0))
  }

  override fun initView() {
    val binding = DialogListBinding.bind(
      LayoutInflater.from(activity as BaseActivity)
        .inflate(R.layout.dialog_user_action_type4, null, false)
    )
    this.binding = binding
    createDialog(binding.rootView)
  }
}
