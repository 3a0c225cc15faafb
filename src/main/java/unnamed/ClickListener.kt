package unnamed

import android.view.View
import com.evbetor.app.ui.pay.CommPayFragment
import com.evbetor.app.widget.EmptyView

/**
 * The top-up page's buttons: 0 the empty view's retry (reloads the products), 1 the toolbar's
 * back, 2 restore purchases (the no-content hint shows if nothing is restored).
 */
class ClickListener(private val index: Int, private val fragment: CommPayFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                fragment.emptyView.updateStatus(EmptyView.Status.LOADING, 0, "")
                fragment.paymentViewModel.loadProducts()
            }
            1 -> fragment.requireActivity().onBackPressed()
            else -> {
                fragment.showNoContentHint = true
                fragment.paymentClient.connect()
            }
        }
    }
}
