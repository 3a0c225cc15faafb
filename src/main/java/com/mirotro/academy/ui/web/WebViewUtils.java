/*
 * Static helpers that configure a WebView before use. initWebViewSetting turns on JavaScript and
 * default caching, hides and disables zoom, and sets a fixed User-Agent. It then calls
 * secureSetting, which removes three named JavaScript interfaces from the view.
 */
package com.mirotro.academy.ui.web;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    public static void initWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        //设置支持js
        settings.setJavaScriptEnabled(true);
        //缓存
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        // 自定义User-Agent
        settings.setUserAgentString("ylydnovelapp/Android");
        // 设置不支持缩放
        settings.setSupportZoom(false);

        // setSavePassword is called only on API levels below JELLY_BEAN_MR2 (18); from 18 upward
        // this branch is skipped.
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 > Build.VERSION.SDK_INT) {
            settings.setSavePassword(false);
        }
        // 设置安全配置
        secureSetting(webView);
    }


    /**
     * 安全设置
     */
    public static void secureSetting(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }


}
