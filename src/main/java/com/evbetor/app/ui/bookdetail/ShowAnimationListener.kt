/*
 * When the first stage ends, builds an AnimatorSet that runs the title translation first, then the
 * rating and card translations together. It attaches a BookDetailAnimatorListener that carries the
 * rest and start-reader animators into the next stage. The activity is cast by type, so type 0
 * needs a BookDetailActivity and any other type a ReaderActivity. A mismatched activity throws
 * ClassCastException when the animation ends.
 */
package com.evbetor.app.ui.bookdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.evbetor.app.BaseActivity
import group.deny.app.reader.ReaderActivity

// Starts the second animation stage once the first one has ended; type 0 is the book detail screen, any other the reader.
class ShowAnimationListener(
    private val ratingTranslationAnimator: ObjectAnimator,
    private val cardTranslationAnimator: ObjectAnimator,
    private val titleTranslationAnimator: ObjectAnimator,
    private val restAlphaAnimator: ObjectAnimator,
    private val restTranslationAnimator: ObjectAnimator,
    private val startReaderAlphaAnimator: ObjectAnimator,
    private val activity: BaseActivity,
    type: Int
) : AnimatorListenerAdapter() {
    private val type = type

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                AnimatorSet().apply {
                    play(ratingTranslationAnimator).with(cardTranslationAnimator).after(titleTranslationAnimator)
                    start()
                    // Added after start(), this listener gets no start callback but still receives
                    // the set's end, which is where the next stage begins.
                    addListener(
                        BookDetailAnimatorListener(
                            restAlphaAnimator,
                            restTranslationAnimator,
                            startReaderAlphaAnimator,
                            activity as BookDetailActivity,
                            0
                        )
                    )
                }
            }
            else -> {
                AnimatorSet().apply {
                    play(ratingTranslationAnimator).with(cardTranslationAnimator).after(titleTranslationAnimator)
                    start()
                    // Same set as type 0, but the listener gets the ReaderActivity cast and type
                    // 1.
                    addListener(
                        BookDetailAnimatorListener(
                            restAlphaAnimator,
                            restTranslationAnimator,
                            startReaderAlphaAnimator,
                            activity as ReaderActivity,
                            1
                        )
                    )
                }
            }
        }
    }
}
