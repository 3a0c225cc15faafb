/*
 * Adds the top system-window inset to the top padding on the first insets dispatch only, then
 * passes the insets on to LinearLayout.
 */
package group.deny.app

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

open class InsetsHeaderLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var insetsApplied = false

    final override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The flag keeps the padding from growing on repeated dispatches: a top padding of 8 with
        // an inset of 24 becomes 32 and stays 32.
        if (!insetsApplied) {
            insetsApplied = true
            val statusBarHeight = insets.systemWindowInsetTop
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }
}
