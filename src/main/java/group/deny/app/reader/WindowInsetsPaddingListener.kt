/*
 * Sets a view's bottom padding to the system window bottom inset, keeps the other padding as it
 * is, and returns the insets as received for further handling.
 */
package group.deny.app.reader

import android.view.View
import android.view.WindowInsets

class WindowInsetsPaddingListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight,
                insets.systemWindowInsetBottom)

        return insets
    }
}
