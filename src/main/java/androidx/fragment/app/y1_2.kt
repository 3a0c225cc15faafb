package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** Shrunk fragment transition helper: [j] puts a view's bounds on screen into the epicenter rect. */
object y1_2 {
    @JvmStatic
    fun j(view: View, epicenter: Rect) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        epicenter.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /** [fragment]'s enter shared-element callback (package-private in Fragment). */
    @JvmStatic
    fun enterCallback(fragment: Fragment): androidx.core.app.SharedElementCallback? = fragment.enterTransitionCallback
}
