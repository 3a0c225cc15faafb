/*
 * Applies the app's rules for loading pages into a WebView and for deciding where links inside
 * those pages go. loadUrl adds identifying request headers to the first load.
 * shouldOverrideUrlLoading sends each link to an in-app activity, to an outside app through
 * openUrl, or nowhere, and it never lets the WebView follow the link itself.
 */
package com.mirotro.academy.ui.web;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;

import java.util.Map;

public class JsBridgeHelper {

    public static void loadUrl(final WebView webView, String url) {
        Map<String, String> extraHeaders = new ArrayMap<>();
        // These headers go with this one request only; channel and version are read from
        // AppConstants at call time.
        extraHeaders.put("User-Agent", "ylydnovelapp/Android");
        extraHeaders.put("X-App-Channel", AppConstants.channel);
        extraHeaders.put("X-App-Version", AppConstants.versionName);
        webView.loadUrl(url, extraHeaders);
    }

    public static boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // In-app navigation links

        if ("ylsyapp".equals(uri.getScheme())) {
            // ylsyapp links to the navigation host are resolved inside the app. If no activity
            // matches the action and data, the link is dropped without notice.
            if (AppConstants.navigationHost.equals(uri.getHost())) {
                PackageManager packageManager = view.getContext().getPackageManager();
                Intent intent = new Intent("ylyd.intent.action.NAVIGATION");
                intent.setData(uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                if (!packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    view.getContext().startActivity(intent);
                }
            } else {
                openUrl(view, url);
            }
        } else if (uri.toString().matches(".*/book/[0-9]{5,6}\\.html")) {
            PackageManager packageManager = view.getContext().getPackageManager();
            Intent intent = new Intent("ylyd.intent.action.NAVIGATION");
            // setClass targets BookDetailActivity directly, and the query below still checks that
            // the intent resolves before starting it.
            intent.setClass(view.getContext(), BookDetailActivity.class);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            if (!packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                view.getContext().startActivity(intent);
            }
        } else if (uri.getHost() != null && !uri.getHost().endsWith("webapp.example") && uri.getScheme() != null && uri.getScheme().startsWith("http")) {
            openUrl(view, url);
        }
        // Returning true for every url means the WebView itself never navigates; each link is
        // handled by the branches above or not at all.
        return true;
    }

    private static void openUrl(WebView view, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            // Failure to start, such as no app able to view the URI, is only logged.
            e.printStackTrace();

        }
    }
}
