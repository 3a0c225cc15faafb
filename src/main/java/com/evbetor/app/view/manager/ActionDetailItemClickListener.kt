/*
 * Handles row taps in the list popup. It reads the tapped row's id from the adapter it was built
 * with, reports a popup click for the detail with category "1", then passes the dialog's activity,
 * "popup" and that id to x_2.j.
 */
package com.evbetor.app.view.manager

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.measurement.internal.x_2
import com.evbetor.app.BaseActivity
import group.deny.app.analytics.AnalyticsTracker
import app.model.ActionDetail

class ActionDetailItemClickListener(
  val adapter: DialogType4.ExitDialogUserActionPopActionDetailAdapter,
  val detail: ActionDetail,
  val dialog: UserActionType4Dialog
) : OnItemClickListener() {
  override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
    // This uses the stored adapter, not the callback parameter, and narrows the Long item id to
    // Int.
    val id = (this@ActionDetailItemClickListener.adapter.getItemId(position)).toInt()
    AnalyticsTracker.trackPopupClick(
      detail.a.toString(),
      "1",
      detail.q,
      detail.t,
      detail.u
    )
    x_2.j(
      dialog.activity as BaseActivity,
      "popup", id
    )
  }
}
