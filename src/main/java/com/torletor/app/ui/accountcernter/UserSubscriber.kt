/*
 * Fills the account center's user header from a User: name, ID, shelf and order counts, avatar,
 * VIP badge and check-in status. It does this after asking the fragment to refresh its header.
 * Each call also subscribes a throttled click handler on the copy icon that runs CopyUserAction
 * for this user, and keeps the disposable in the fragment's disposables11.
 */
package com.torletor.app.ui.accountcernter

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.evbetor.app.ad.AdUtils
import com.elritix.domain.model.User
import com.mirotro.academy.R
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import util.StringUtils

class UserSubscriber(private val fragment: AccountCenterFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        val binding = fragment.binding


        fragment.refreshUserHeader(true)

        binding.accountCenterUser.imgCopy.visibility = View.VISIBLE
        binding.accountCenterUser.userName.textSize = 16f
        val name = user.nickname.run {
            // Only an empty nickname is replaced by the fixed default; a whitespace-only nickname
            // is kept.
            if (isEmpty()) "书友" else this
        }
        binding.accountCenterUser.userName.text = StringUtils.convertText(name)
        // A userId of 0 leaves just "ID:" with no number after it.
        binding.accountCenterUser.userId.text = "ID:" + user.userId.run { if (this == 0) "" else "" + this }

        binding.accountCenterUser.userBookCount.text = user.shelfCount.toString()

        binding.accountCenterUser.userStatsLayout.visibility = View.VISIBLE

        val payCount = user.payCount
        val premiumCount = user.premiumCount
        // Order count text: pay 3 and premium 0 gives "3", pay 3 and premium 2 gives "3+2", and
        // both 0 gives "0".
        val orderCount = if (payCount + premiumCount == 0) {
            "0"
        } else if (premiumCount == 0) {
            "" + payCount
        } else {
            String.format("%d+%d", payCount, premiumCount)
        }

        // The premium label and divider appear only when premiumCount is not zero.
        if (premiumCount == 0) {
            binding.accountCenterUser.premiumOrderLabel.visibility = View.GONE
            binding.accountCenterUser.premiumOrderDivider.visibility = View.GONE
        } else {
            binding.accountCenterUser.premiumOrderLabel.visibility = View.VISIBLE
            binding.accountCenterUser.premiumOrderDivider.visibility = View.VISIBLE
        }

        if (user.shelfCount == 0 && premiumCount == 0) {
            binding.accountCenterUser.premiumOrderDivider.visibility = View.GONE
        }

        binding.accountCenterUser.orderCount.text = orderCount

        Glide.with(fragment)
                .load(user.avatar)
                .apply(AdUtils.createPlaceholderOptions(R.drawable.yl_img_sign_user).error(R.drawable.yl_img_sign_user).centerCrop().circleCrop())
                .into(binding.accountCenterUser.userAvatar)

        val copyUser = CopyUserAction(fragment, user)
        // throttleFirst lets one click through and drops further clicks for 300 ms. Errors go to
        // RxJava's missing-error handler.
        fragment.disposables11.add(l2.ViewClicks.e(binding.accountCenterUser.imgCopy).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe({ copyUser(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        binding.accountCenterUser.userLevelLayout.visibility = View.VISIBLE
        binding.accountCenterUser.userLevel.visibility = View.VISIBLE

        // Only vipLevel 0 gets the normal badge and dark text; any other value, negative included,
        // gets the VIP badge with white text.
        if (user.vipLevel == 0) {
            binding.accountCenterUser.userLevel.text = StringUtils.convertText(fragment.getString(R.string.user_level_normal))
            binding.accountCenterUser.userLevel.setBackgroundResource(R.drawable.ic_user_vip0)
            binding.accountCenterUser.userLevel.setTextColor(Color.parseColor("#464c68"))
        } else {
            binding.accountCenterUser.userLevel.text = StringUtils.convertText(fragment.getString(R.string.user_level_vip))
            binding.accountCenterUser.userLevel.setBackgroundResource(R.drawable.ic_user_vip)
            binding.accountCenterUser.userLevel.setTextColor(Color.parseColor("#ffffff"))
        }

        binding.welfareClickGuid.text = StringUtils.convertText(fragment.getString(R.string.usr_center_sign_tip))
        binding.actCenterViewGuid.text = StringUtils.convertText(fragment.getString(R.string.usr_center_act_tip))
        if (user.checkedIn) {
            binding.welfareStatus.text = StringUtils.convertText(fragment.getString(R.string.status_text_checked_in))
        } else {
            binding.welfareStatus.text = StringUtils.convertText(fragment.getString(R.string.sigin_text))
        }
    }
}
