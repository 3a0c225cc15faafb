/*
 * Runs when the reader's dialog is cancelled. Before the book is ready, it closes the reader. Once
 * the book is ready, it stays open, hides progress and may offer a configured action pop-up for
 * the current page.
 */
package group.deny.app.reader

import android.content.DialogInterface
import com.facebook.appevents.cloudbridge.ActionPopupConfig
import app.model.UserActionPop

class ReaderCancelListener(val activity: ReaderActivity) : DialogInterface.OnCancelListener {


    override fun onCancel(di: DialogInterface?) {
        if (!activity.mBookReady) {
            activity.resetDownloadButton()
            activity.finish()
        } else {
            activity.resetDownloadButton()
            activity.showProgress(false)
            activity.mStatusLayout.setStatus(3)

            // Falls back to defaultPage when currentPage is empty.
            var pageName = activity.currentPage.takeIf { it.isNotEmpty() } ?: activity.defaultPage

            val helper = ActionPopupConfig.b
            var pop: UserActionPop? = null
            if (helper != null) {
                pop = helper.actionPops[pageName] as UserActionPop?
            }

            val string = pageName
            // The pop-up is shown only when the page name is non-empty and a matching entry
            // exists, and it is tagged "exit_from_unlock".
            if (!(string.isEmpty()) && (helper != null) && pop != null) {
                activity.tryShowDialog(pageName, pop, "exit_from_unlock")
            }
        }
    }
}
