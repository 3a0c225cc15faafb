package com.evbetor.app.ui.bookdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import group.deny.app.reader.ReaderActivity

/**
 * The sent-gift animation after its 1 ms set-up: the gift flies in (moveX, moveY) while it pulses
 * (scaleX, scaleY), then fades out (hideAlpha), and the gift frame is hidden at the end. The
 * running set is kept on the reader so onPause can cancel it.
 */
class GiftAnimatorListener(
    val moveX: ObjectAnimator,
    val moveY: ObjectAnimator,
    val showAlpha: ObjectAnimator,
    val scaleX: ObjectAnimator,
    val scaleY: ObjectAnimator,
    val hideAlpha: ObjectAnimator,
    val activity: ReaderActivity,
    val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val set = AnimatorSet()
        set.play(moveX).with(moveY).with(scaleX).with(scaleY)
        set.play(hideAlpha).after(scaleX)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                activity.mGiftFrame.visibility = View.GONE
            }
        })
        activity.mGiftAnimatorSet = set
        set.start()
    }
}
