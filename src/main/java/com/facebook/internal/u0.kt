package com.facebook.internal

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.evbetor.app.ui.accountcenter.record.reward.RewardFragment
import com.evbetor.app.ui.authorization.LoginHistoryDialog
import com.evbetor.app.ui.comment.CommentListFragment

/**
 * The app's shared click listener (merged into this package by the shrinker, not Facebook's):
 * type picks what a click does on target. 7 reloads the reward records from the start, 8 opens
 * the sign-in history, 14 closes the activity, 16 reloads the comments from the start, 25 hides
 * the tapped bubble.
 */
class u0(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            7 -> (target as RewardFragment).viewModel.requestRewardData(0)
            8 -> LoginHistoryDialog().show((target as Fragment).childFragmentManager, "LoginHistoryDialog")
            14 -> (target as Activity).finish()
            16 -> (target as CommentListFragment).mViewModel.loadComments(0)
            25 -> (target as View).visibility = View.GONE
        }
    }
}
