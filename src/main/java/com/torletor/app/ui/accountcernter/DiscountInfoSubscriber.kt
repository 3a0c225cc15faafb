/*
 * Renders the account center's discount block from a DiscountInfo. The first branch picks the
 * title color, status text and arrow from bought and expiry. The second picks the entry's tag,
 * badge and background, and the title is set to desc last. The tag written on discountEntry is a
 * string that InitClickAction compares to "1" when it is given that view.
 */
package com.torletor.app.ui.accountcernter

import android.graphics.Color
import android.view.View
import app.model.DiscountInfo
import com.mirotro.academy.R
import util.StringUtils

class DiscountInfoSubscriber(private val fragment: AccountCenterFragment) : (DiscountInfo) -> Unit {
    override fun invoke(discountInfo: DiscountInfo) {
        val binding = fragment.binding

        val bought = discountInfo.bought
        val desc = discountInfo.desc
        val expiry = discountInfo.expiry
        // This is checked first, so bought == 0 shows the buy prompt whatever expiry holds. The
        // final else covers every other bought value with expiry not 1, including bought == 1 with
        // expiry == 0.
        if (bought == 0) {
            binding.accountCenterUser.discountTitle.setTextColor(Color.parseColor("#303030"))
            binding.accountCenterUser.discountStatus.text = StringUtils.convertText(fragment.requireContext().getString(R.string.account_privilege_buy_now))
            binding.accountCenterUser.discountStatus.setTextColor(Color.parseColor("#333333"))
            binding.accountCenterUser.discountArrow.setBackgroundResource(R.drawable.more_next_page)
        } else if (expiry == 1) {
            binding.accountCenterUser.discountTitle.setTextColor(Color.parseColor("#333333"))

            val now = System.currentTimeMillis()
            // expiryTime is multiplied by 1000, as for seconds to milliseconds. The day count is
            // the whole days from that moment to now, plus one, so 36 hours gives 1 + 1 = 2. Long
            // division truncates toward zero when the span is negative.
            val expiryDate = discountInfo.expiryTime * 1000L
            val leftDate = now - expiryDate

            val leftDateStr = desc + (leftDate / (24 * 3600 * 1000) + 1).toInt().toString() + "天"

            binding.accountCenterUser.discountStatus.text = StringUtils.convertText(leftDateStr)
            binding.accountCenterUser.discountStatus.setTextColor(Color.parseColor("#333333"))
            binding.accountCenterUser.discountArrow.setBackgroundResource(R.drawable.more_next_page)
        } else {
            binding.accountCenterUser.discountTitle.setTextColor(Color.parseColor("#F3CCC6"))
            binding.accountCenterUser.discountStatus.text = StringUtils.convertText(fragment.requireContext().getString(R.string.account_privilege_review))
            binding.accountCenterUser.discountStatus.setTextColor(Color.parseColor("#F3CCC6"))
            binding.accountCenterUser.discountArrow.setBackgroundResource(R.drawable.more_next_page_opening)
        }

        // Only this exact pair gets tag "1" and the active icon; every other combination falls
        // back to tag "0".
        if (bought == 1 && expiry == 0) {
            binding.accountCenterUser.discountEntry.tag = "1"
            binding.accountCenterUser.discountActiveIcon.visibility = View.VISIBLE
            binding.accountCenterUser.discountEntry.setBackgroundResource(R.drawable.bg_mine_youhuiqu)
        } else {
            binding.accountCenterUser.discountEntry.tag = "0"
            binding.accountCenterUser.discountActiveIcon.visibility = View.GONE
            binding.accountCenterUser.discountEntry.setBackgroundResource(R.drawable.bg_mine_youhuiqu_1)
        }

        binding.accountCenterUser.discountTitle.text = StringUtils.convertText(desc)
    }
}
