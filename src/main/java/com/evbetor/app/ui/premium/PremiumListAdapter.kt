/*
 * Binds each PremiumDetail into a list row: title, end and creation times, coin amount with unit,
 * an optional dedicated panel, and a status label whose text and colors depend on remain and
 * status. Most visible text passes through StringUtils.toMsgUpdate. Rows are reused, so each bind
 * resets the label and the title and cover styles before the status branches change them.
 */
package com.evbetor.app.ui.premium

import android.graphics.Color
import android.view.View
import app.model.PremiumDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import util.StringUtils
import elritix.io.component.widget.labeView.LabelTextView
import kotlin.reflect.v_2

class PremiumListAdapter : BaseQuickAdapter<PremiumDetail, BaseViewHolder>(R.layout.item_premium_book2) {

  override fun convert(helper: BaseViewHolder, item: PremiumDetail) {
    // Times are multiplied by 1000L before formatting, so endTime and createTime are read as
    // seconds, and each hint string gives the date its format slot.
    helper.setText(R.id.item_premium_title, StringUtils.toMsgUpdate(item.type))
        .setText(
            R.id.item_premium_period,
            StringUtils.toMsgUpdate(mContext.getString(R.string.premium_list_deadline_hint))
                .format(v_2.formatDate(item.endTime * 1000L, "yyyy-MM-dd HH:mm")),
        )
        .setText(
            R.id.item_premium_create_time,
            StringUtils.toMsgUpdate(mContext.getString(R.string.premium_list_giving_time_hint))
                .format(v_2.formatDate(item.createTime * 1000L, "yyyy-MM-dd HH:mm")),
        )
        .setText(R.id.item_premium_num, "+%s".format(item.coin))
        .setText(
            R.id.item_premium_unit,
            StringUtils.toMsgUpdate(mContext.getString(R.string.premium_unit)),
        )

    // set dedicated vip views
    val isBound = item.desc.isNotEmpty()
    // setGone shows the view when the flag is true and hides it with GONE otherwise, so the
    // divider and panel appear only when desc is non-empty; the button click goes to the adapter's
    // child-click listener.
    helper.setGone(R.id.vw_dedicated_premium_divider, isBound)
        .setGone(R.id.lyt_dedicated_premium_panel, isBound)
        .setText(R.id.tv_dedicated_premium_desc, StringUtils.toMsgUpdate(item.desc))
        .setText(R.id.btn_dedicated_premium, StringUtils.toMsgUpdate(item.buttonText))
        .addOnClickListener(R.id.btn_dedicated_premium)

    // A recycled row may still carry a hidden label or gray styling from an earlier item, so these
    // defaults are restored first.
    val labelTextView = helper.getView<LabelTextView>(R.id.labelView)
    labelTextView.visibility = View.VISIBLE
    helper.setTextColor(R.id.item_premium_title, Color.parseColor("#FF5252"))
    helper.setBackgroundRes(R.id.item_premium_cover_bg, R.drawable.item_premium_cover_bg)

    // With coin 10 and status 1, remain 10 hides the label, remain 4 shows the in-use label, and
    // remain 0 shows the used label in gray whatever the status is.
    if (item.remain > 0) {
      if (item.status == 1) {
        labelTextView.labelTextColor = Color.parseColor("#FF5252")
        if (item.remain == item.coin) {
          labelTextView.visibility = View.INVISIBLE
        } else {
          labelTextView.labelText = StringUtils.toMsgUpdate(mContext.getString(R.string.giveing_use))
        }
      } else {
        labelTextView.labelText = StringUtils.toMsgUpdate(mContext.getString(R.string.giveing_fail))
        labelTextView.labelTextColor = Color.parseColor("#666666")
        helper.setBackgroundRes(R.id.clayout_bg, R.drawable.bg_item_give_used)
        helper.setBackgroundRes(R.id.item_premium_cover_bg, R.drawable.item_premium_cover_bg_gray)
        helper.setTextColor(R.id.item_premium_title, Color.parseColor("#999999"))
      }
    } else {
      labelTextView.labelText = StringUtils.toMsgUpdate(mContext.getString(R.string.giveing_used))
      labelTextView.labelTextColor = Color.parseColor("#666666")
      helper.setBackgroundRes(R.id.clayout_bg, R.drawable.bg_item_give_used)
      helper.setBackgroundRes(R.id.item_premium_cover_bg, R.drawable.item_premium_cover_bg_gray)
      helper.setTextColor(R.id.item_premium_title, Color.parseColor("#999999"))
    }
  }

  /**
   * Falls back to 0 when there is no item at the position or its id is null.
   */
  override fun getItemId(position: Int): Long {
    return getItem(position)?.id?.toLong() ?: 0L
  }
}
