/*
 * Main-thread task posted by the bridge's startAlipay with action 0 and by startWechatPay with
 * action 1.
 */
package app.webbridge

class StartPayTask(private val host: WebJsBridge, private val amount: String, private val channel: String, private val type: String, private val action: Int) : Runnable {

  override fun run() {
    val host = host
    when (action) {
      0 -> host.fragmentRef?.run {

      }
      else -> host.fragmentRef?.run {

      }
    }
  }

}
