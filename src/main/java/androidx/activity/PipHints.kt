package androidx.activity

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.channels.ProducerScope

/** The picture-in-picture hint tracker's view steps: each sends the view's bounds in the window. */
object PipHints {
    @JvmStatic
    fun d(flow: ProducerScope<Rect>, view: View) {
        flow.trySend(boundsOf(view))
    }

    /** Sends only when the layout actually moved or resized. */
    @JvmStatic
    fun a(
        flow: ProducerScope<Rect>, view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            flow.trySend(boundsOf(view))
        }
    }

    private fun boundsOf(view: View): Rect {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect
    }
}
