// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), not rebuilt here: no data is collected or sent.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;
import java.util.Map;

/** Hook placed before each WebView.loadUrl call (the app still makes the call itself): a no-op. */
public class JSHookAop {
    public static void loadUrl(WebView webView, String url) {
    }

    public static void loadUrl(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
    }
}
