/*
 * Receives AppsFlyer deep-link results and passes a usable link to the app's handleOneLinkUrl. The
 * deep link value is preferred; a deferred "af_ddl" parameter is the fallback. The Facebook
 * app-link callback has an empty body.
 */
package com.evbetor.app

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.applinks.AppLinkData
import java.net.URLDecoder

class DeepLinkHandler(private val app: EvbetorApp) : DeepLinkListener, AppLinkData.CompletionHandler {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        // A result without a deep link is ignored.
        val deepLink = deepLinkResult.deepLink ?: return
        val deepLinkValue = deepLink.getStringValue("af_ddl") ?: ""
        val isDeferred = deepLink.isDeferred ?: false
        val deepLinkId = deepLink.deepLinkValue ?: ""
        val mediaSource = deepLink.mediaSource ?: ""
        // Example: a deep link value of "promo" wins even when af_ddl is set, and an af_ddl value
        // on a non-deferred link is dropped.
        if (deepLinkId.isNotEmpty()) {
            app.handleOneLinkUrl(deepLinkId, mediaSource, isDeferred)
        } else if (deepLinkValue.isNotEmpty() && isDeferred) {
            // Deferred "af_ddl" values arrive URL-encoded.
            val decodeUrl = URLDecoder.decode(deepLinkValue, "UTF-8")
            app.handleOneLinkUrl(decodeUrl, mediaSource, true)
        }
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
    }
}
