/*
 * Main-thread task the bridge posts from logEvent with action 0 and from showAd with action 1. For
 * action 0 the JSON params become a string map. A "purchase" event with a parseable amount and a
 * three-letter currency, defaulting to USD, may complete AnalyticsTracker's pending purchase. It
 * then replaces the unique UserInfoSyncWorker job and sends an H5 refresh local broadcast.
 */
package app.webbridge

import android.content.Intent
import android.os.Bundle
import androidx.credentials.v_2
import androidx.work.ExistingWorkPolicy
import app.util4.TaggedHolder
import broadcast.LocalBroadcaster
import com.evbetor.app.ui.common.ExternalWebFragment
import group.deny.app.analytics.AnalyticsTracker

class LogEventTask(private val host: WebJsBridge, private val eventName: String, private val params: String, private val action: Int) : Runnable {

  override fun run() {
    val host = host
    when (action) {
      // The bridge posts this task only while fragmentRef is set; the !! assumes it is still set
      // when the task runs.
      0 -> host.fragmentRef!!.let { holder ->
        val bundle: Bundle = WebJsBridge.parseJsonToBundle(this.params)
        val map = mutableMapOf<String, String>()
        for (key in bundle.keySet()) {
          map[key] = bundle[key]?.toString() ?: ""
        }

        if (eventName == "purchase") {
          run {
            val value = map["amount"]?.toFloatOrNull()
            value?.also { price ->
              val currency = map["currency"] ?: "USD"
              if (currency.length != 3) {
                return@also
              }
              AnalyticsTracker.pendingPurchase?.run {
                try {
                  // Exact Float equality. If purchase_value is absent or not a Float, the cast
                  // throws, the exception is swallowed, and the flow continues.
                  if ((get("purchase_value") as Float) == price) {
                    AnalyticsTracker.trackCompletePurchase(null, true)
                  }
                } catch (e: Exception) {
                }
              }
              val fragment = holder.value as ExternalWebFragment
              val sourceBookId = fragment.sourceBookId
              com.bumptech.glide.c_2.k(price, currency, sourceBookId)
              val data = TaggedHolder(7).apply { putValue("IMMEDIATELY", false) }.buildData()
              val workManager = v_2.a
                ?: throw UninitializedPropertyAccessException("lateinit property workManager has not been initialized")
              // REPLACE drops any pending job of the same name in favour of this one.
              workManager.beginUniqueWork("UserInfoSyncWorker",
                      ExistingWorkPolicy.REPLACE,
                      v_2.v("UserInfoSyncWorker", data))
                  .enqueue()
              LocalBroadcaster.getInstance(fragment.requireContext().applicationContext).sendBroadcast(Intent("elritix.intent.action.ACTION_H5_REFRESH").putExtra("sender", fragment.hashCode()))
            }
          }
        }
      }
      else -> host.fragmentRef!!
    }
  }

}
