/*
 * Connects a WebView to a JavaScript bridge. The delegate holds the view weakly.
 * injectJavascriptInterface exposes a SimpleJsBridge to the page under the global name
 * AndroidProxy, and callbackJs calls InteractorProxy.callbackHandler on the page.
 * DelegateWebClient serves bridge scripts that BridgeUtils picks from the assets. After each page
 * finishes, it calls registerHandler with the app version, the scheme, the platform and the OS
 * release, where subclasses supply the version and the scheme.
 */
package com.mirotro.academy.ui.web;

import android.os.Build;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: webview 框架
 */
public class WebViewDelegate {

    private static final String JS_GLOBAL_OBJECT = "AndroidProxy";

    /**
     * A weak reference, so the delegate does not keep the view alive. get() can return null once
     * the view is collected; callbackJs skips the call in that case.
     */
    private WeakReference<WebView> mReference;

    public WebViewDelegate(WebView webView) {
        mReference = new WeakReference<>(webView);
    }


    private static void invokeJsMethod(WebView webView, String methodName, String params) {
        // On KitKat (API 19) and above, evaluateJavascript takes the bare script, while older
        // versions need the "javascript:" prefix for loadUrl. params is inserted verbatim, so it
        // must already be valid JS. For example, "callbackHandler" with {"name":"f"} becomes
        // InteractorProxy.callbackHandler({"name":"f"}).
        String js = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                String.format("InteractorProxy.%s(%s)", methodName, params) :
                String.format("javascript:(InteractorProxy.%s(%s))", methodName, params);

        evaluateJavascript(webView, js);
    }


    private static void evaluateJavascript(WebView webView, final String js) {
        final WebView sWebView = webView;
        // Posting runs the script on the view's UI thread, even when the caller is on another
        // thread.
        sWebView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 加载js 代码
                    sWebView.evaluateJavascript(js, null);
                } else {
                    // 加载js 代码
                    sWebView.loadUrl(js);
                }
            }
        });
    }


    /**
     * 增加Js 交互桥
     */
    public void injectJavascriptInterface(BridgeCallback callback) {
        if (mReference == null) {
            throw new IllegalStateException("WebView is Null!!!");
        }
        WebView webView = mReference.get();
        // 增加js bridge
        JsbridgeInterface.SimpleJsBridge bridge = new JsbridgeInterface.SimpleJsBridge(webView.getContext());
        bridge.setBridgeCallback(callback);
        // The page reaches the bridge through the AndroidProxy global.
        webView.addJavascriptInterface(bridge, JS_GLOBAL_OBJECT);
    }


    public void setupBridgeEnvironment() {
        if (mReference == null) {
            throw new IllegalStateException("WebView is Null!!!");
        }
        mReference.get().getSettings().setJavaScriptEnabled(true);
    }


    /**
     * Sends {"name": funcName, "params": data} to the page's callbackHandler. Nothing is sent if
     * the WebView has been collected.
     */
    public void callbackJs(String funcName, JSONObject data) {
        JSONObject params = new JSONObject();
        try {
            params.put("name", funcName);
            params.put("params", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebView webView = mReference.get();
        if (webView != null) {
            invokeJsMethod(webView, "callbackHandler", params.toString());
        }
    }


    /**
     * @描述: bridge web client
     */
    public static abstract class DelegateWebClient extends WebViewClient {

        @CallSuper
        @Nullable
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // On API 21 and above, this forwards to the String overload so that all interception
            // logic lives in one place.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @CallSuper
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url != null) {
                // A non-null resource name from BridgeUtils is served from the assets as UTF-8
                // JavaScript. Any other URL falls through to the default handling.
                String resource = BridgeUtils.interceptorResources(url);
                if (resource != null) {
                    InputStream javaScriptStream = BridgeUtils.assetInputStream(view.getContext(), resource);
                    return new WebResourceResponse("text/javascript", "UTF-8", javaScriptStream);
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @CallSuper
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page finish, so registerHandler is sent again on each load.
            // Subclasses that override this must call super.
            setupJsbridge(view, getVersion(), getScheme(), Build.VERSION.RELEASE);
        }


        /**
         * Subclasses supply this value; WebFragment, for example, returns the app's version name.
         */
        protected abstract String getVersion();

        protected abstract String getScheme();


        private void setupJsbridge(WebView view, String version, String scheme, String system) {
            JSONObject object = new JSONObject();
            try {
                object.put("version", version);
                object.put("scheme", scheme);
                object.put("platform", "Android");
                object.put("system", system);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            invokeJsMethod(view, "registerHandler", object.toString());
        }


    }


}
