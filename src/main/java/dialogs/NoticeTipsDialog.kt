package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.credentials.v_2
import androidx.fragment.app.DialogFragment
import com.mirotro.academy.R

/**
 * Asks the reader to turn notifications on; the home screen shows it at most once a day while
 * they are off. The time it was shown is kept under "show_push_notice".
 */
class NoticeTipsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        v_2.o0().store.cache.putLong(System.currentTimeMillis(), "show_push_notice")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.tlstore_notice_title)
            .setMessage(R.string.tlstore_notice_message)
            .setPositiveButton(R.string.tlstore_notice_open) { _, _ ->
                kotlin.reflect.v_2.openNotificationSettings(requireContext())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
