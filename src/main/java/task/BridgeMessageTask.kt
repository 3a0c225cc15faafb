package task

import android.os.Bundle
import app.webbridge.WebJsBridge
import com.evbetor.app.ui.common.ExternalWebFragment

/**
 * Hands what the page's script sent to its web fragment, on the main thread: kind 6 the menu
 * entries the menu dialog lists, kind 7 the page's metas, whose "title" heads the menu dialog.
 */
class BridgeMessageTask(private val host: WebJsBridge, private val kind: Int, private val payload: Any?) : Runnable {
    override fun run() {
        val fragment = host.fragmentRef!!.value as ExternalWebFragment
        when (kind) {
            6 -> fragment.viewModel.loadingData.setValue(payload)
            else -> fragment.viewModel.errorData.setValue((payload as Bundle).getString("title"))
        }
    }
}
