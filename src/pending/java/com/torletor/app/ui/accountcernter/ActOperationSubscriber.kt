/*
 * Shows the mine page's recommendation banner from ActOperationData, wrapping each item as
 * RewardViewModelFactory(item, 0). When there is nothing to show, it hides both the banner and its
 * wrapper.
 */
package com.torletor.app.ui.accountcernter

import android.view.View
import app.model.ActOperationData
import com.mirotro.academy.R

class ActOperationSubscriber(private val fragment: AccountCenterFragment) : (ActOperationData) -> Unit {

    override fun invoke(actData: ActOperationData) {
        val binding = fragment.binding
        // Both conditions must hold, so a positive total with an empty items list still hides the
        // banner.
        if (actData.total > 0 && actData.items.isNotEmpty()) {
            val list = actData.items
            // The selected and normal indicators use the same drawable.
            binding.mineRecommendBanner.indicatorConfig.indicatorResSelect = R.drawable.usr_pos_view_image_bg
            binding.mineRecommendBanner.indicatorConfig.indicatorResNormal = R.drawable.usr_pos_view_image_bg

            val mBannerList = ArrayList<app.ui.widget.ListItem>(list.size)
            //传入相应数据
            for (i in 0 until list.size) {
                val list2 = RewardViewModelFactory(list[i], 0)
                mBannerList.add(list2)
            }
            binding.mineRecommendBanner.setData(mBannerList)
            // With more than one item, the indicator's visibility and auto-scroll stay as they
            // already were; nothing here turns them back on.
            if (list.size == 1) {
                // A single item needs no indicator and no paging
                binding.mineRecommendBanner.indicatorContainer.visibility = View.GONE
                binding.mineRecommendBanner.stopAutoScroll()
            }
            binding.mineRecommendBannerWrap.visibility = View.VISIBLE
            binding.mineRecommendBanner.visibility = View.VISIBLE
        } else {
            binding.mineRecommendBannerWrap.visibility = View.GONE
            binding.mineRecommendBanner.visibility = View.GONE
        }

    }
}
