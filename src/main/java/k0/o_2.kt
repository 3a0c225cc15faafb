package k0

import android.view.View

/** A command run on a view (the pager's page-back action); true when it was handled. */
interface o_2 {
    fun c(view: View): Boolean
}
