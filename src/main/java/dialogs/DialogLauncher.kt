package dialogs

import androidx.fragment.app.FragmentManager
import account.LoginPrompt
import group.deny.app.reader.ReaderTask

/**
 * Asks a guest to sign in from the reader. [onLogin] is what the reader runs once signed in; the
 * login sheet keeps it as its success callback.
 */
object DialogLauncher {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, onLogin: ReaderTask) {
        LoginPrompt.show(fragmentManager, "reader", onLogin)
    }
}
