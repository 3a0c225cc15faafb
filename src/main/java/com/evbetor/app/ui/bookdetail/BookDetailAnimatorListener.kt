/*
 * When the animation it listens to ends, starts a follow-up set of animations. The first and
 * second animators play together, then the third plays. The mode picks what happens once that set
 * ends. Mode 0 hides BookDetailActivity's reward animation layout. Any other mode passes control
 * to ReaderAnimatorListener with mode 2. The activity is cast to the type that matches the mode,
 * so a mismatched pair throws ClassCastException when the first animation ends.
 */
package com.evbetor.app.ui.bookdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.evbetor.app.BaseActivity
import group.deny.app.reader.ReaderActivity
import group.deny.app.reader.ReaderAnimatorListener

internal class BookDetailAnimatorListener(
    private val firstAnimator: ObjectAnimator,
    private val secondAnimator: ObjectAnimator,
    private val thirdAnimator: ObjectAnimator,
    private val activity: BaseActivity,
    private val mode: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val animatorSet = AnimatorSet().apply {
                    play(firstAnimator).with(secondAnimator).before(thirdAnimator)
                }
                animatorSet.start()
                // The end listener is added right after start. It fires only when the whole set
                // has finished, which means after the third animator.
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    // The gift animation is over: its layer goes away.
                    override fun onAnimationEnd(animation: Animator) {
                        (activity as BookDetailActivity).binding.rewardAnimLayout.visibility = android.view.View.GONE
                    }
                })
            }

            else -> {
                val animatorSet = AnimatorSet().apply {
                    play(firstAnimator).with(secondAnimator).before(thirdAnimator)
                }
                animatorSet.start()
                // Here the activity must be a ReaderActivity, even though the constructor accepts
                // any BaseActivity.
                animatorSet.addListener(ReaderAnimatorListener(activity as ReaderActivity, 2))
            }
        }
    }
}
