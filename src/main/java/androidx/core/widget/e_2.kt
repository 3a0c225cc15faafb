package androidx.core.widget

import android.view.View
import android.widget.ListView

/**
 * Shrunk ListViewAutoScrollHelper (AutoScrollHelper over a ListView): the state its scroll
 * animation runnable reads. c is the target view, q the list, a the clamped scroller; o = animating,
 * m = needs reset, n = needs cancel; e() tells whether the list can still scroll.
 */
abstract class e_2(@JvmField val c: View, @JvmField val q: ListView) {
    @JvmField
    val a = Scroller()

    @JvmField
    var o = false

    @JvmField
    var m = false

    @JvmField
    var n = false

    abstract fun e(): Boolean

    /** Shrunk ClampedScroller: d = target velocity, e = start, f = last delta time, g = stop time. */
    class Scroller {
        @JvmField
        var b = 500

        @JvmField
        var d = 0f

        @JvmField
        var e = Long.MIN_VALUE

        @JvmField
        var f = 0L

        @JvmField
        var g = -1L

        @JvmField
        var h = 0f

        @JvmField
        var i = 0

        /** The ramp value at currentTime: up over b ms from e, down over i ms from g. */
        fun a(currentTime: Long): Float {
            if (currentTime < e) return 0f
            if (g < 0 || currentTime < g) {
                return 0.5f * ((currentTime - e) / b.toFloat()).coerceIn(0f, 1f)
            }
            return (1 - h) + h * ((currentTime - g) / i.toFloat()).coerceIn(0f, 1f)
        }
    }
}
