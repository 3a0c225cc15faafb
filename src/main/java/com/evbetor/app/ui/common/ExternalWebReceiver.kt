/*
 * Broadcast handler for an ExternalWebFragment whose branch is set by the action code given at
 * construction; every broadcast first goes to the analytics push tracker.
 */
package com.evbetor.app.ui.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

/**
 * Action 0 loads the page again, action 1 answers a pending purchase callback,
 * any other action reloads the page when the broadcast came from another sender.
 */
class ExternalWebReceiver(
  val fragment: ExternalWebFragment,
  val action: Int,
) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent?) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
    when (action) {
      0 -> fragment.run { loadUrl(mUrl) }
      1 -> when {
        intent != null -> when (val sku = intent.getStringExtra("sku")) {
          null -> return
          else -> when (val requestId: String? = fragment.extraHeaders[sku]) {
            null -> return
            else -> {
              fragment.run {
                mDelegate.invokeCallback(
                  requestId,
                  JSONObject(mapOf("sku" to sku))
                )
              }
              // Removing the entry means each stored request is answered at most once.
              fragment.extraHeaders.remove(sku)
            }
          }
        }
        else -> return
      }
      else -> when {
        intent == null -> {
        }
        else -> when (intent.getIntExtra("sender", 0)) {
          // A broadcast whose sender extra equals this fragment's hash code is ignored; a missing
          // extra reads as 0.
          fragment.hashCode() -> {
          }
          else -> fragment.binding!!.webView.reload()
        }
      }
    }
  }
}
