/*
 * Chains the reader's mission toast animations. Step 1 runs when the entry animation ends and
 * starts the exit animator after a 4-second delay, with a step-0 listener that hides the toast.
 * Any other step hides the gift frame instead.
 */
package group.deny.app.reader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ReaderAnimatorListener(
    private val readerActivity: ReaderActivity,
    private val step: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (step) {
            0 -> {
                super.onAnimationEnd(animation)
                readerActivity.mMissionToastView.visibility = View.GONE
            }

            1 -> {
                super.onAnimationEnd(animation)
                val activity = readerActivity
                activity.getAnimatorEnd().setStartDelay(4000)
                activity.getAnimatorEnd().addListener(ReaderAnimatorListener(activity, 0))
                activity.getAnimatorEnd().start()
            }

            else -> {
                readerActivity.mGiftFrame.visibility = View.GONE
            }
        }
    }
}
