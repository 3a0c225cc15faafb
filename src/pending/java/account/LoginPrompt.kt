package account

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.evbetor.app.ui.dialog.NewLoginCommonHintDialog

/** Asks a guest to sign in: shows the login hint dialog, tagged with the page it came from. */
object LoginPrompt {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, sourcePage: String?) {
        val dialog = NewLoginCommonHintDialog()
        if (sourcePage != null) {
            dialog.arguments = bundleOf("source_page" to sourcePage)
        }
        dialog.show(fragmentManager, "NewLoginCommonHintDialog")
    }
}
