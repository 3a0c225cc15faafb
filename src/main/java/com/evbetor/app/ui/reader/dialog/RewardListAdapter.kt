/*
 * Binds reward items to item_reward rows and shows the selected mark only on the row at
 * selectedPosition.
 */
package com.evbetor.app.ui.reader.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import app.model.RewardItem

class RewardListAdapter constructor() :
    BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward) {

    /**
     * Adapter position of the marked row, starting at the first. A new value shows only on rows
     * that are bound again.
     */
    var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, rewardItem: RewardItem) {
        val price = rewardItem.coin
        // A coin price of 0 shows the free label, and 50 shows "50" followed by the coin unit
        // string. The tag set below lets a click handler read the bound item from the view.
        helper.setText(R.id.item_reward_coin, if (price == 0) mContext.getString(R.string.free) else price.toString() + mContext.getString(R.string.coin_unit))
            .setText(R.id.item_reward_desc, rewardItem.desc)
            .setVisible(R.id.item_reward_selected, selectedPosition == helper.adapterPosition)
            .addOnClickListener(R.id.item_reward_view)
            .setTag(R.id.item_reward_view, rewardItem)
            .setImageResource(R.id.item_reward_image, rewardItem.imageRes)
    }
}
