/*
 * Returns true when v_2.H() is positive; otherwise shows the popup and returns false.
 */
package group.deny.app.reader

import androidx.credentials.v_2

fun handleDownloadClick(activity: ReaderActivity): Boolean {
    val isLogin = v_2.H() > 0
    return if (!isLogin) {
        activity.apply {
            showPopupDialog()
        }
        false
    } else {
        true
    }
}
