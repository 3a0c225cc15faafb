package androidx.recyclerview.widget

import android.animation.ValueAnimator

/** Shrunk FastScroller: A is the animation state (1 = showing, 2 = shown, 3 = hiding), z its animator. */
open class z_2 {
    @JvmField
    var A = 0

    @JvmField
    val z: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
}
