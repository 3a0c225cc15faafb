/*
 * Sets up the Sensors Data analytics SDK at app start and offers helpers that write user-profile
 * properties. init configures and starts the SDK, then identifies the visitor. It registers a
 * static and a dynamic super property, logs in a known user and tracks the install. It then writes
 * profile properties for notification permission, ad-tracking permission and app language. The
 * ad-tracking value is looked up on the IO dispatcher inside a coroutine, so init returns before
 * that property is written.
 */
package group.deny.app.analytics

import android.content.Context
import com.evbetor.app.data.PreferenceManager
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NotificationHelper
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties

object SensorsAnalytics {

  /**
   * Fetched on first use, so the shared instance is not touched until a method here needs it.
   */
  private val saInstance = lazy { SensorsDataAPI.sharedInstance() }

  @JvmStatic
  fun init(distinctId: String, context: Context) {

    //数据收集地址
    val URL = "https://datasink.example/sa?project=production"
    val saConfigOptions = SAConfigOptions(URL)
    saConfigOptions.setAutoTrackEventType(3)
      .enableLog(false)
    //关闭 APP 可视化全埋点
    saConfigOptions.enableVisualizedAutoTrack(false)
    // 关闭 JS 可视化全埋点
    saConfigOptions.enableJavaScriptBridge(false)
    //神策分析初始化
    SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)

    // A blank distinctId means no known visitor, so the SDK's anonymous id with a "ylxs_" prefix
    // becomes the identity; anonymous id "abc" gives "ylxs_abc".
    if (distinctId.isBlank()) {
      val distinct_id = getSensorsDataApi().anonymousId
      val new_id = "ylxs_$distinct_id"
      // 用新的ID标记访客
      getSensorsDataApi().identify(new_id)
      // 保存至本地
      // The app store's cache, where BindAppIdWorker reads distinct_id back.
      val settings = AppConfig.userRepository().store.cache
      settings.putCacheString("distinct_id", new_id)
    } else {
      // 用当前用户标记访客
      getSensorsDataApi().identify(distinctId)
    }

    //App浏览信息采集
    getSensorsDataApi().trackFragmentAppViewScreen()

    //公共属性：平台类型
    try {
      val properties = JSONObject()
      properties.put("platform_type", "Android")
      getSensorsDataApi().registerSuperProperties(properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    // The lambda is evaluated by the SDK when events are sent, so the long-connection status is
    // read then rather than fixed at init.
    getSensorsDataApi().registerDynamicSuperProperties(SensorsDataDynamicSuperProperties { getLongConnectionStatus() })

    //登录接口调用，保存登入的用户ID
    val user_id = AppConfig.userId()
    //此接口的调用，需要在用户登录成功后进行。
    if (user_id > 0) getSensorsDataApi().login("ylxs_$user_id")

    //各渠道的激活数统计
    try {
      // Failures here are caught and printed so the remaining setup still runs.
      getSensorsDataApi().trackAppInstall()
    } catch (e: Exception) {
      e.printStackTrace()
    }

    try {
      val properties = JSONObject()
      properties.put("is_push_enable", NotificationHelper(context).notificationManager.areNotificationsEnabled())
      getSensorsDataApi().profileSet(properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    // The scope is created here and not kept, so nothing waits for it and is_allow_track is
    // written some time after init returns.
    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
      val isAllowTrack = withContext(Dispatchers.IO) {
        try {
          // True only when limited ad tracking is off; any exception from the lookup records
          // false.
          val response = !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
          response
        } catch (e: Exception) {
          false
        }
      }
      try {
        val properties = JSONObject()
        properties.put("is_allow_track", isAllowTrack)
        getSensorsDataApi().profileSet(properties)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }

    //记录应用语言
    val preLang = "zh-TW"
    val lang = PreferenceManager.getLanguage(preLang)
    val properties = JSONObject()
    properties.put("app_language", lang)
    getSensorsDataApi().profileSet(properties)
  }

  @JvmStatic
  fun trackFirstLanguage(first_language: String?) {
    //记录首次使用的语言
    val properties = JSONObject()
    properties.put("app_first_language", first_language)
    // profileSetOnce keeps the first value written for the profile, so later calls with another
    // language do not overwrite it.
    getSensorsDataApi().profileSetOnce(properties)
  }

  @JvmStatic
  fun trackChannelSource(source: String) {
    //记录注册渠道
    val properties = JSONObject()
    properties.put("from_channel", source)
    // Same once-only rule: the first channel recorded for the profile is the one kept.
    getSensorsDataApi().profileSetOnce(properties)
  }

  /**
   * Every SDK call in this object goes through this lazily fetched instance.
   */
  fun getSensorsDataApi(): SensorsDataAPI {
    return saInstance.value
  }

}
