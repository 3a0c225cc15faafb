/*
 * Applies a UserNotification to the account center's badges and hints, one section at a time. Each
 * section is optional, and a null section leaves its views as they were. Two sections also save a
 * flag before they touch views: multiparty into shared preferences and benefits into the
 * repository's cache.
 */
package com.torletor.app.ui.accountcernter

import android.view.View
import com.evbetor.app.data.PreferenceManager
import com.elritix.domain.model.UserNotification
import util.StringUtils

class UserNotificationSubscriber(private val fragment: AccountCenterFragment) : (UserNotification) -> Unit {
    override fun invoke(notification: UserNotification) {
        val binding = fragment.binding
        notification.multiparty?.let {
            // The flag is written with apply, so the preference changes in memory at once and is
            // saved to disk in the background.
            PreferenceManager.mPreferences.edit().putBoolean("multiparty_payment", it.multiparty).apply()
            if (it.show) {
                binding.accountCenterUser.multipartyEntry.visibility = View.VISIBLE
            } else {
                binding.accountCenterUser.multipartyEntry.visibility = View.GONE
            }
            val multipartyHint = it.message
            // isBlank is true for empty or whitespace-only messages, so those hide the hint
            // instead of showing empty text.
            if (!multipartyHint.isBlank()) {
                binding.accountCenterUser.multipartyHint.visibility = View.VISIBLE
                binding.accountCenterUser.multipartyHint.text = multipartyHint
            } else {
                binding.accountCenterUser.multipartyHint.visibility = View.GONE
            }
        }

        notification.feedback?.let {
            val showFeedback = it.show
            if (showFeedback) {
                binding.accountCenterFeedbackHintDot.visibility = View.VISIBLE
            } else {
                binding.accountCenterFeedbackHintDot.visibility = View.GONE
            }

            // The dot and the hint both follow show, and a hidden hint also has its text cleared
            // so old text does not remain.
            if (showFeedback) {
                binding.accountCenterFeedbackHint.visibility = View.VISIBLE
                binding.accountCenterFeedbackHint.text = StringUtils.convertText(it.message)
            } else {
                binding.accountCenterFeedbackHint.visibility = View.GONE
                binding.accountCenterFeedbackHint.text = ""
            }

        }

        notification.benefits?.let {
            val purseCacheData = fragment.viewModel.repository.store.cache

            // has_benefits in the cache always matches the red point's visibility set just below.
            purseCacheData.putCacheBoolean("has_benefits", it.show)
            if (it.show) {
                binding.welfareClickGuidRedPoint.visibility = View.VISIBLE
            } else {
                binding.welfareClickGuidRedPoint.visibility = View.GONE
            }
        }

        notification.unread?.let {
            if (it.show) {
                val hotFeedbackNum = it.unreadNum
                // Counts of 99 or more show "99+", so 99 and 120 both read "99+" while 98 reads
                // "98".
                if (hotFeedbackNum >= 99) {
                    binding.accountCenterUser.unreadCount.text = "99+"
                } else {
                    binding.accountCenterUser.unreadCount.text = "" + hotFeedbackNum
                }
                binding.accountCenterUser.unreadCount.visibility = View.VISIBLE
            } else {
                binding.accountCenterUser.unreadCount.visibility = View.GONE
            }
        }

        notification.act?.let {
            if (it.show) {
                binding.actCenterHintRedPoint.visibility = View.VISIBLE
            } else {
                binding.actCenterHintRedPoint.visibility = View.GONE
            }
        }

        notification.mine?.let {
            if (it.show) {
                val hotFeedbackNum = it.unreadNum
                // Uses the same cap as the unread count: 99 or more shows "99+".
                if (hotFeedbackNum >= 99) {
                    binding.accountCenterUser.mineUnreadCount.text = "99+"
                } else {
                    binding.accountCenterUser.mineUnreadCount.text = "" + hotFeedbackNum
                }
                binding.accountCenterUser.mineUnreadCount.visibility = View.VISIBLE
            } else {
                binding.accountCenterUser.mineUnreadCount.visibility = View.GONE
            }
        }
    }
}
