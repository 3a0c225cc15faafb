/*
 * Binds each PremiumItem into a view_item_premium2 row: title, two formatted timestamps, coin
 * amount, description and pay button text, with the pay button registered as a child click target.
 * convert also picks a label and either a highlighted or a greyed-out look from remain, coin and
 * status. Every styled view is reset first because row views are reused. getItemId exposes the
 * item id as the row id.
 */
package com.evbetor.app.ui.premium

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import elritix.io.component.widget.labeView.LabelTextView
import app.model.PremiumDetail as PremiumItem
import kotlin.reflect.v_2

class PremiumListAdapter2 : BaseQuickAdapter<PremiumItem, BaseViewHolder>(R.layout.view_item_premium2) {

    override fun convert(helper: BaseViewHolder, item: PremiumItem) {
        // endTime and createTime are multiplied by 1000 before formatting, so they are read as
        // seconds and passed on as milliseconds.
        helper.setText(R.id.tvTitle, StringUtils.toMsgUpdate(item.type))
            .setText(
                R.id.tvTime,
                String.format(
                    StringUtils.toMsgUpdate(mContext.getString(R.string.premium_list_deadline_hint)),
                    v_2.formatDate(item.endTime * 1000L, "yyyy-MM-dd HH:mm")
                )
            )
            .setText(
                R.id.tvTime2,
                String.format(
                    StringUtils.toMsgUpdate(mContext.getString(R.string.premium_list_giving_time_hint)),
                    v_2.formatDate(item.createTime * 1000L, "yyyy-MM-dd HH:mm")
                )
            )
            .setText(R.id.tvDiscount, String.format("+%s", item.coin))
            .setText(R.id.tvExpire, StringUtils.toMsgUpdate(mContext.getString(R.string.premium_item_expire)))

        // Both description views are visible only when desc is not empty, and GONE otherwise.
        helper.setGone(R.id.tvPremiumDescription, item.desc.isNotEmpty())
            .setGone(R.id.tvPremiumDescription2, item.desc.isNotEmpty())
            .setText(R.id.tvPrice, StringUtils.toMsgUpdate(item.desc))
            .setText(R.id.btnPay, StringUtils.toMsgUpdate(item.buttonText))
            .addOnClickListener(R.id.btnPay)

        // 置灰逻辑
        val label = helper.getView<LabelTextView>(R.id.label)
        // The highlighted look is applied before the branches below, because a recycled row may
        // still carry a hidden label or the greyed styling of its previous item.
        label.visibility = View.VISIBLE
        val ticker = helper.getView<View>(R.id.ticker)
        // The ticker's first background is cached once in a tag keyed by its own id and restored
        // on every bind. It is wrapped in an array so that a null background still counts as
        // cached.
        if (ticker.getTag(R.id.ticker) == null) ticker.setTag(R.id.ticker, arrayOf(ticker.background))
        ticker.background = (ticker.getTag(R.id.ticker) as Array<*>)[0] as Drawable?
        helper.setTextColor(R.id.tvTitle, Color.parseColor("#FF5252"))
        helper.setBackgroundRes(R.id.premium_item_bg, R.drawable.background_btn_premium_pay_enabled)
        // With remain 5, coin 5 and status 1, the label is hidden. With remain 3, coin 5 and
        // status 1, the special-offer label shows in red. Any other status with remain above 0
        // shows the hot label and the greyed look. Remain 0 or below shows sold out with the same
        // greyed look.
        if (item.remain > 0) {
            if (item.status == 1) {
                label.setLabelTextColor(Color.parseColor("#FF5252"))
                if (item.remain == item.coin) {
                    label.visibility = View.INVISIBLE
                } else {
                    label.setLabelText(StringUtils.toMsgUpdate(mContext.getString(R.string.wallet_tag_special_offer)))
                }
            } else {
                label.setLabelText(StringUtils.toMsgUpdate(mContext.getString(R.string.wallet_tag_hot)))
                label.setLabelTextColor(Color.parseColor("#666666"))

                helper.setBackgroundRes(R.id.ticker, R.drawable.bg_border_premium_decor)
                helper.setBackgroundRes(R.id.premium_item_bg, R.drawable.background_btn_premium_pay)
                helper.setTextColor(R.id.tvTitle, Color.parseColor("#999999"))
            }
        } else {
            label.setLabelText(StringUtils.toMsgUpdate(mContext.getString(R.string.wallet_tag_sold_out)))
            label.setLabelTextColor(Color.parseColor("#666666"))

            helper.setBackgroundRes(R.id.ticker, R.drawable.bg_border_premium_decor)
            helper.setBackgroundRes(R.id.premium_item_bg, R.drawable.background_btn_premium_pay)
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#999999"))
        }
    }

    /**
     * Returns 0 when the position has no item or the item's id is null.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item?.id?.toLong() ?: 0L
    }
}
