/*
 * Methods exposed to a WebView page's JavaScript, which calls them on a WebView background thread.
 * Most of them return early while fragmentRef is null. Otherwise they post a task to a main-looper
 * Handler, passing this bridge and an action number that selects the task's branch. isUriValid,
 * isShareSupport, canShowAd, requestUserInfo and openPage answer synchronously instead, and
 * openPage and isShareSupport do not look at fragmentRef.
 */
package app.webbridge

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.credentials.v_2
import androidx.work.z_2
import app.deeplink.DeepLinkRouter
import app.dispatch.TaskRunnable
import app.util4.TaggedHolder
import com.evbetor.app.ui.common.ExternalWebFragment
import install.InstallIdStore
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import task.BridgeMessageTask
import util.StringUtils

class WebJsBridge(private val context: Context) {
  companion object {
    /**
     * Every top-level value is stored as its string form, so {"a":1,"b":true} gives a="1" and
     * b="true". Malformed JSON stops parsing and returns the keys put so far, which may be none.
     */
    fun parseJsonToBundle(json: String): Bundle {
      val bundle = Bundle()
      try {
        val jsonObject = JSONObject(json)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
          val key = keys.next()
          val value = jsonObject.getString(key)
          bundle.putString(key, value)
        }
      } catch (e: Exception) {
      }
      return bundle
    }
  }

  private val handler = Handler(Looper.getMainLooper())

  /**
   * Tasks cast its value to ExternalWebFragment, and posting calls do nothing while it is null.
   */
  var fragmentRef: TaggedHolder? = null


  @JavascriptInterface
  fun logEvent(eventName: String, params: String) {
    fragmentRef ?: return
    handler.post(LogEventTask(this, eventName, params, 0))
  }

  @JavascriptInterface
  fun startAlipay(amount: String, channel: String, type: String) {
    fragmentRef ?: return
    handler.post(StartPayTask(this, amount, channel, type, 0))
  }

  @JavascriptInterface
  fun isUriValid(uri: String): Boolean {
    fragmentRef ?: return false
    DeepLinkRouter.routes
    return StringUtils.isValidUri(uri ?: "")
  }

  @JavascriptInterface
  fun openUri(uri: String) {
    fragmentRef ?: return
    handler.post(WebUiTask(this, uri, 0))
  }

  @JavascriptInterface
  fun isShareSupport(): Boolean {
    return true
  }

  @JavascriptInterface
  fun startShare(title: String, content: String?, link: String?, imageUrl: String?) {
    fragmentRef ?: return
    handler.post(z_2(this, title, content, link, imageUrl, 2))
  }

  @JavascriptInterface
  fun startWechatPay(amount: String, channel: String, type: String) {
    fragmentRef ?: return
    handler.post(StartPayTask(this, amount, channel, type, 1))
  }

  @JavascriptInterface
  fun showMessageToast(messageJson: String) {
    fragmentRef ?: return
    try {
      val jsonObject = JSONObject(messageJson)
      val msg = jsonObject.getString("message")
      // Only the message field is posted. Bad JSON or a missing field throws, the exception is
      // caught, and nothing is posted.
      handler.post(WebUiTask(this, msg, 1))
    } catch (e: Exception) {
    }
  }

  @JavascriptInterface
  fun requestUserInfo(): String {
    // Returns "{}" while fragmentRef is null. Otherwise it returns id (0 is sent as -1), token (a
    // missing token is sent as "") and uuid, initializing the install id from the fragment's
    // context when it reads as empty.
    val jsonObject = JSONObject()
    if (fragmentRef != null) {
      try {
        val ids = v_2.H()
        jsonObject.put("id", if (ids == 0) -1 else ids)
        fragmentRef!!
        val store = v_2.b
          ?: throw UninitializedPropertyAccessException("lateinit property store has not been initialized")
        jsonObject.put("token", store.token ?: "")
        val requireContext = (fragmentRef!!.value as ExternalWebFragment).requireContext()
        if ("" == InstallIdStore.getInstallId()) {
          InstallIdStore.initialize(requireContext)
        }
        jsonObject.put("uuid", InstallIdStore.getInstallId())
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
    return jsonObject.toString()
  }

  @JavascriptInterface
  fun canShowAd(page: String): Boolean {
    fragmentRef ?: return false
    return false
  }

  @JavascriptInterface
  fun setupMenus(menus: String) {
    // Each array element becomes one Bundle of its fields as strings, so [{"title":"A","id":2}]
    // gives title="A" and id="2". A parse error keeps the menus built so far, and the list is
    // posted with code 6.
    val menuBundles: MutableList<Bundle> = ArrayList()
    try {
      val jsonArray = JSONArray(menus)
      for (i in 0 until jsonArray.length()) {
        val menu = Bundle()
        val jsonObject = jsonArray.getJSONObject(i)

        val keys = jsonObject.names() ?: JSONArray()
        for (i in 0 until keys.length()) {
          val key = keys.getString(i)
          menu.putString(key, jsonObject.optString(key, ""))
        }
        menuBundles.add(menu) // 解析menu
      }
    } catch (e: Exception) {
    }
    fragmentRef ?: return
    handler.post(BridgeMessageTask(this, 6, menuBundles))
  }

  @JavascriptInterface
  fun dispatchMetas(metasJson: String) {
    // Same parsing as parseJsonToBundle, posted with code 7.
    var metaBundle = Bundle()
    try {
      val jsonObject = JSONObject(metasJson)
      val keys = jsonObject.keys()
      while (keys.hasNext()) {
        val key = keys.next()
        val value = jsonObject.getString(key)
        metaBundle.putString(key, value)
      }
    } catch (e: Exception) {
    }
    fragmentRef ?: return
    handler.post(BridgeMessageTask(this, 7, metaBundle))
  }

  @JavascriptInterface
  fun launchPurchase(product: String, navigateBack: Boolean, functionId: String) {
    // Malformed product JSON still posts a TaskRunnable, with an empty JSONObject, so navigateBack
    // and functionId still reach it.
    val jsonObject: JSONObject
    try {
      jsonObject = JSONObject(product)
    } catch (e: JSONException) {
      e.printStackTrace()
      fragmentRef ?: return
      handler.post(TaskRunnable(this, JSONObject(), navigateBack, functionId))
      return
    }
    fragmentRef ?: return
    handler.post(TaskRunnable(this, jsonObject, navigateBack, functionId))
  }

  @JavascriptInterface
  fun close() {
    fragmentRef ?: return
    // Action 3 reaches WebActionRunnable's else branch, which finishes the hosting activity.
    handler.post(WebActionRunnable(this, 3))
  }

  @JavascriptInterface
  fun showContextMenu() {
    fragmentRef ?: return
    handler.post(WebActionRunnable(this, 2))
  }

  @JavascriptInterface
  fun openAppMarket() {
    fragmentRef ?: return
    handler.post(WebActionRunnable(this, 1))
  }

  @JavascriptInterface
  fun showAd(page: String, functionId: String) {
    fragmentRef ?: return
    // Reuses LogEventTask with action 1, passing page as the event name and functionId as its
    // params.
    handler.post(LogEventTask(this, page, functionId, 1))
  }

  @JavascriptInterface
  fun openPage(path: String, params: String): Boolean {
    // Runs synchronously without checking fragmentRef. The query matches actions in this package
    // with CATEGORY_DEFAULT. A match such as openPage("open.page.detail", "{\"id\":5}") starts the
    // activity with the extra id="5".
    val packageManager = context.packageManager
    val intent = Intent(path).addCategory(Intent.CATEGORY_DEFAULT).setPackage(context.packageName)
    val resolvedActivities = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
    // Only the app's page actions (open.page.*) may be opened by a page.
    if (path.startsWith("open.page.") && resolvedActivities.size > 0) {//isIntentCallable
      val intent = Intent(path)
      intent.setPackage(context.packageName)
      intent.putExtras(parseJsonToBundle(params))
      context.startActivity(intent)
      return true
    }
    return false
  }

  @JavascriptInterface
  fun login() {
    fragmentRef ?: return
    handler.post(WebActionRunnable(this, 0))
  }
}
