/*
 * Defines the calls a web page can make into the app, plus a default implementation that a WebView
 * exposes to JavaScript. SimpleJsBridge receives each call on the thread the WebView uses for
 * JavaScript calls. It posts most calls to the main thread, where a BridgeCallback set through
 * setBridgeCallback does the actual work. Until a callback is set, those calls are dropped and
 * requestUserInfo reports an id of -1. openPage is handled by the bridge itself: it starts an
 * activity in this app for an action name and passes JSON params as string extras.
 */
package com.mirotro.academy.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.webkit.JavascriptInterface;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsbridgeInterface {

    void showMessageToast(@NonNull String message);

    String requestUserInfo();

    void startWechatPay(String amount, String channel, String type);

    void startAlipay(String amount, String channel, String type);

    void login();

    void shareToWeChat();//分享传播

    void shareToQQ();//分享传播

    void joinToQQGroup(String key);

    void shareToAll();//分享传播

    void openAppMarket();

    void saveToPhotosAndOpenWx(String imageUrl);

    boolean openPage(@NonNull String url, @Nullable String params);

    class SimpleJsBridge implements JsbridgeInterface {

        /**
         * The null check reads this on the JavaScript thread, and the posted task reads it again
         * on the main thread when it runs.
         */
        private BridgeCallback mCallback;
        private Context context;
        /**
         * Bound to the main looper so that posted tasks run on the UI thread, where the callback
         * can touch views.
         */
        private Handler mHandler;

        public SimpleJsBridge(Context context) {
            this.context = context;
            this.mHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Package-private. Calls made before this is set, or after it is set to null, are ignored
         * rather than queued.
         */
        void setBridgeCallback(BridgeCallback callback) {
            this.mCallback = callback;
        }

        @JavascriptInterface
        @Override
        public void showMessageToast(@NonNull String message) {
            if (mCallback != null) {
                try {
                    // The page sends a JSON object, not plain text: for {"message":"Saved"} the
                    // toast shows Saved. Invalid JSON or a missing message key throws into the
                    // empty catch, so no toast is shown.
                    JSONObject jsonObject = new JSONObject(message);
                    final String text = jsonObject.getString("message");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.showMessageToast(text);
                        }
                    });
                } catch (Exception e) {
                }
            }

        }

        @JavascriptInterface
        @Override
        public String requestUserInfo() {
            JSONObject userInfo = new JSONObject();
            try {
                // Answers synchronously on the JavaScript thread, so getUserId is called off the
                // main thread. The page always gets an object with one id key, for example
                // {"id":-1} when no callback is set.
                userInfo.put("id", mCallback == null ? -1 : mCallback.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userInfo.toString();
        }

        @JavascriptInterface
        @Override
        public void startWechatPay(final String amount, final String channel, final String type) {
            if (mCallback != null) {
                // The arguments pass through unparsed; the callback decides what amount, channel
                // and type mean.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.startWechatPay(amount, channel, type);
                    }

                });
            }
        }

        @JavascriptInterface
        @Override
        public void startAlipay(final String amount, final String channel, final String type) {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.startAlipay(amount, channel, type);
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void login() {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.login();
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public boolean openPage(@NonNull String url, @Nullable String params) {
            // Looks for an activity in this app's own package that declares the action named by
            // url in the default category. The query runs before the prefix check, so it happens
            // for every url.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(new Intent(url).setPackage(context.getPackageName()).addCategory(Intent.CATEGORY_DEFAULT), PackageManager.GET_RESOLVED_FILTER);
            // Only the app's page actions (open.page.*) may be opened by a page.
            if (url.startsWith("open.page.") && resolveInfos.size() > 0) {
                // A new intent is built rather than reusing the queried one: it has the same
                // action and package but no default category, and its extras come from params.
                Intent intent = new Intent(url);
                intent.setPackage(context.getPackageName());
                intent.putExtras(resolveParams(params));
                context.startActivity(intent);
                return true;
            }
            // Returned when the action lacks the open.page. prefix or no declaring activity
            // exists, for example open.page.unknown.
            return false;

        }

        /**
         * Turns a flat JSON object into string extras: {"bookId":12,"vip":true} becomes
         * bookId="12" and vip="true", because getString converts non-string values to text. If
         * params cannot be parsed as an object, the exception is swallowed and an empty bundle is
         * returned.
         */
        @JavascriptInterface
        private Bundle resolveParams(String params) {
            Bundle bundle = new Bundle();
            try {
                JSONObject jsonObject = new JSONObject(params);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);
                    bundle.putString(key, value);
                }
            } catch (Exception e) {
            }
            return bundle;
        }

        @JavascriptInterface
        @Override
        public void shareToWeChat() {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page passes no arguments for sharing; what gets shared is decided
                        // entirely by the callback.
                        mCallback.shareToWeChat();
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void shareToQQ() {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.shareToQQ();
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void joinToQQGroup(final String key) {
            // Same forwarding pattern as the other methods: the key is captured unchanged and
            // handed to the callback on the main thread.
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.joinToQQGroup(key);
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void shareToAll() {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.shareToAll();
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void openAppMarket() {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.openAppMarket();
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void saveToPhotosAndOpenWx(final String imageUrl) {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback receives imageUrl unchanged; nothing in the bridge fetches
                        // or saves the image.
                        mCallback.saveToPhotosAndOpenWx(imageUrl);
                    }
                });
            }
        }
    }

}
