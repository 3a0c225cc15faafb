package group.deny.app.reader

import androidx.appcompat.app.l_2
import app.util.StringUtils
import com.mirotro.academy.R

fun showDownloadDialog(activity: ReaderActivity) {
    val dialogBuilder = l_2(activity).apply {
        // Title, message and cancel-button text are written straight into the builder's params.
        a.d = StringUtils.w(activity.getString(R.string.hint_text))
        a.f = StringUtils.w(activity.getString(R.string.dialog_download_hint))
        a.k = StringUtils.w(activity.getString(R.string.cancel))
        // The lite-download text pairs with listener index 0 and the download text with index 1.
        b(
            StringUtils.w(activity.getString(R.string.dialog_button_download_lite)),
            BackgroundDialogListener(activity, 0)
        )
        c(
            StringUtils.w(activity.getString(R.string.download)),
            BackgroundDialogListener(activity, 1)
        )
    }
    dialogBuilder.a().show()
}
