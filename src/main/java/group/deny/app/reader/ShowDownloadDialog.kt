/*
 * Builds and shows a three-button download confirmation with texts passed through StringUtils.w.
 */
package group.deny.app.reader

import androidx.appcompat.app.AlertDialog
import util.StringUtils
import com.mirotro.academy.R

fun showDownloadDialog(activity: ReaderActivity) {
    val dialogBuilder = AlertDialog.Builder(activity).apply {
        setTitle(StringUtils.w(activity.getString(R.string.hint_text)))
        setMessage(StringUtils.w(activity.getString(R.string.dialog_download_hint)))
        // A null listener still lets AlertDialog dismiss on Cancel.
        setNegativeButton(StringUtils.w(activity.getString(R.string.cancel)), null)
        // Both download buttons share BackgroundDialogListener, told apart by 0 for neutral and 1
        // for positive.
        setNeutralButton(
            StringUtils.w(activity.getString(R.string.dialog_button_download_lite)),
            BackgroundDialogListener(activity, 0)
        )
        setPositiveButton(
            StringUtils.w(activity.getString(R.string.download)),
            BackgroundDialogListener(activity, 1)
        )
    }
    dialogBuilder.create().show()
}
