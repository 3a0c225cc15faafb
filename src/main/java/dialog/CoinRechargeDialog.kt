package dialog

import androidx.fragment.app.FragmentManager
import com.evbetor.app.ui.payment.dialog.PaymentDialogFragment

/** The coin top-up offered when the balance is empty: the coin product sheet of PaymentDialogFragment. */
object CoinRechargeDialog {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, tag: String?) {
        PaymentDialogFragment().show(fragmentManager, tag)
    }
}
