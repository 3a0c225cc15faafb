package androidx.databinding

import android.view.View
import java.lang.ref.ReferenceQueue

/**
 * Shrunk ViewDataBinding: d is the root view, b = rebind pending, e = executing bindings;
 * e() tells whether bindings are pending, d() executes them, j() asks for another rebind.
 * The root view's tag holds the binding so the reattach listener o can find it.
 */
abstract class v_2(@JvmField val d: View) {
    @JvmField
    var b = false

    @JvmField
    var e = false

    /** Runs the pending rebind (the hub's rebind task). */
    @JvmField
    var c: Runnable? = null

    abstract fun e(): Boolean

    abstract fun d()

    abstract fun j()

    companion object {
        @JvmField
        val n = ReferenceQueue<v_2>()

        @JvmField
        val o: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                (v.tag as? v_2)?.c?.run()
                v.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        }
    }
}
