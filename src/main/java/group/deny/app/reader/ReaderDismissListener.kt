/*
 * When a popup closes and the reader's controller is hidden, hides the system UI again.
 */
package group.deny.app.reader

import android.widget.PopupWindow
import com.evbetor.app.util.AppUtils

class ReaderDismissListener(
    val readerActivity: ReaderActivity
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        if (readerActivity.isControllerHidden()) {
            AppUtils.hideSystemUi(readerActivity.window.decorView)
        }
    }
}
