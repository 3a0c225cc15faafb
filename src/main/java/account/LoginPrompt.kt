package account

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.evbetor.app.ui.dialog.NewLoginCommonHintDialog
import group.deny.app.reader.ReaderTask

/**
 * Asks a guest to sign in: shows the login hint dialog, tagged with the page it came from; onSuccess
 * runs once the sign-in succeeds.
 */
object LoginPrompt {
    @JvmStatic
    @JvmOverloads
    fun show(fragmentManager: FragmentManager, sourcePage: String?, onSuccess: ReaderTask? = null) {
        val dialog = NewLoginCommonHintDialog()
        dialog.onSuccessCallback = onSuccess
        if (sourcePage != null) {
            dialog.arguments = bundleOf("source_page" to sourcePage)
        }
        dialog.show(fragmentManager, "NewLoginCommonHintDialog")
    }
}
