/*
 * Main-thread task the bridge posts for login (0), openAppMarket (1), showContextMenu (2) and
 * close (3, taken by the else branch). The branches cast the holder's value to
 * ExternalWebFragment.
 */
package app.webbridge

import com.google.android.gms.measurement.internal.SignInNavigation
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.common.ExternalWebFragment
import com.evbetor.app.ui.common.MenuDialog

class WebActionRunnable(private val host: WebJsBridge, private val action: Int) : Runnable {
  override fun run() {
    val host = host
    when (action) {
      0 -> host.fragmentRef?.also {
        LoginActivity.NO_REQUEST.run {
          (it.value as ExternalWebFragment).run {
            // Started from the fragment with request code 100, so the result returns to that
            // fragment.
            startActivityForResult(SignInNavigation.d(requireContext(), "h5"), 100)
          }
        }
      }
      1 -> host.fragmentRef!!
      2 -> host.fragmentRef!!.run {
        (value as ExternalWebFragment).run {
          val it = createMenuDialog()
          it.showDialog(childFragmentManager)
        }
      }
      else -> host.fragmentRef!!.run {
        (value as ExternalWebFragment).requireActivity().finish()
      }
    }
  }
}
