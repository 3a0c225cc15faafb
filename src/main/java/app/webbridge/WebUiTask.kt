/*
 * Main-thread task. Action 0, from openUri, opens the payload through DeepLinkRouter with source
 * "h5". Other actions, from showMessageToast, pass a non-null payload and the fragment's context
 * to i_2.u.
 */
package app.webbridge

import app.deeplink.DeepLinkRouter
import com.facebook.appevents.i_2
import com.evbetor.app.ui.common.ExternalWebFragment

class WebUiTask(private val host: WebJsBridge, private val payload: String?, private val action: Int) : Runnable {
  override fun run() {
    val host = host
    when (action) {
      0 -> host.fragmentRef!!.run {
        DeepLinkRouter()
        DeepLinkRouter.openWithDefaultSource((value as ExternalWebFragment).requireContext(), payload ?: "", "h5", 8)
      }
      else -> host.fragmentRef!!.also {
        if(payload == null) return@also
        i_2.u((it.value as ExternalWebFragment).requireContext(), payload)
      }
    }
  }
}
