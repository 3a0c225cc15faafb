package k0

import android.view.View

/** A command run on a view (the pager's page-back action); true when it was handled. */
interface ViewCommand {
    fun c(view: View): Boolean
}
