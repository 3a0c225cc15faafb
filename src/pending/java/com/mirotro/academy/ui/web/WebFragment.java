/*
 * Fragment that shows an H5 page in a WebView with pull-to-refresh and an animated progress bar.
 * create stores the URL in the arguments, onCreate reads it back, and onCreateView inflates the
 * layout and registers a local login receiver. onViewCreated then wires the JS bridge, settings,
 * cookies, clients and refresh listener, and loads the page. loadUrl appends the user id when a
 * user exists; refresh and login broadcasts reload through it, while a successful login result
 * reloads the current page. onDestroyView cancels the animation, unregisters the receiver and
 * posts a MineEevent.
 */
package com.mirotro.academy.ui.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.network.core.db.table.UserTable;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.ui.login.LoginActivity1;
import com.mirotro.academy.util.StreamUtils;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.widget.ScrollChildSwipeRefreshLayout;
import com.youth.xframe.widget.XToast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * 内嵌H5 的fragment
 */

public class WebFragment extends Fragment {

    WebView mWebView;

    /**
     * Holds the WebView weakly. It is built in onCreateView, so onViewCreated can use it only
     * after that.
     */
    WebViewDelegate mDelegate;

    ScrollChildSwipeRefreshLayout mRefreshLayout;

    /**
     * Stays empty when the fragment was created without arguments.
     */
    private String mUrl = "";

    ProgressBar mProgressBar;

    /**
     * A single progress animator reused by every setProgress call. It is created lazily on first
     * use and cancelled in onDestroyView.
     */
    ObjectAnimator animator;

    /**
     * Bundle key shared by create, which writes the URL, and onCreate, which reads it.
     */
    private static String PARAMS_URL = "url";

    /**
     * Use this factory rather than the constructor. The URL travels in the arguments bundle, which
     * the framework keeps when it recreates the fragment.
     */
    public static WebFragment create(String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString with a default returns "" when the key is missing or maps to null, so mUrl
            // is never null.
            mUrl = getArguments().getString(PARAMS_URL, "");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootview = inflater.inflate(R.layout.activity_web_fragment, container, false);
        mWebView = rootview.findViewById(R.id.web_view);
        mRefreshLayout = rootview.findViewById(R.id.web_refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.color_FF5252, R.color.color_FF5252);
        mProgressBar = rootview.findViewById(R.id.web_progress);
        mDelegate = new WebViewDelegate(mWebView);
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view. Each ACTION_LOGIN broadcast reloads the page through loadUrl.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(mLoginReceiver,
                        new IntentFilter(AppConstants.ACTION_LOGIN));
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("test:onViewCreated h5");

        mRefreshLayout.setScollUpChild(mWebView);
        // setupBridgeEnvironment enables JavaScript; the settings are then applied, and the
        // ActBridge is exposed to the page as the AndroidProxy object.
        mDelegate.setupBridgeEnvironment();
        WebViewUtils.initWebViewSetting(mWebView);
        mDelegate.injectJavascriptInterface(new ActBridge());
        // CookieManager is a process-wide singleton, so this turns off cookies for every WebView
        // in the app. On API 21 and above, third-party cookies are also refused for this view.
        CookieManager.getInstance().setAcceptCookie(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, false);
        }
        // The subclass keeps DelegateWebClient's asset interception and its registerHandler call
        // after each page load, and adds URL routing on top.
        mWebView.setWebViewClient(new WebViewDelegate.DelegateWebClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("test" + url);
                // The checks run in order and the first match wins. A URL holding both
                // "welfare/newuser" and "/book" therefore stays in the WebView and is not routed
                // to JsBridgeHelper.
                if (url.contains("welfare/newuser")) {
                    Logger.log("TAG", "url 新人福利>>>>>>>>>" + url);
                    return false;
                }
                Logger.log("test" + url);
                // Before the feedback page loads, the toolbar title is set to the feedback string.
                // Returning false lets the WebView load the URL itself.
                if (url.contains("/feedback/add")) {
                    Logger.log("TAG", "url 设置 我要反馈 设置顶部标题>>>>>>>>>" + url);
                    TextView tv_title = (TextView) getActivity().findViewById(R.id.toolbar_title);
                    tv_title.setText("" + getContext().getString(R.string.web_title_my_call_back1));
                    return false;
                }
                // URLs containing "/book" go to JsBridgeHelper and return true, so the WebView
                // does not load them. Encoding and JSON errors are only printed, and true is still
                // returned.
                if (url.contains("/book")) {
                    try {
                        JsBridgeHelper.shouldOverrideUrlLoading(view, url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            protected String getVersion() {
                // This version name is sent to the page in the registerHandler payload when a page
                // finishes loading.
                return AppUtils.getVersionName(requireContext());

            }

            @Override
            protected String getScheme() {
                return "ylsyapp";
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // When the fragment is no longer added, this skips both the progress animation and
                // the base class's bridge setup.
                if (isAdded()) {
                    super.onPageFinished(view, url);
                    // Animates from the bar's current value to 100 and hides the bar when the
                    // animation ends. The refresh listener shows it again.
                    setProgress(mProgressBar.getProgress(), 100, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (isAdded()) {
                    switch (errorCode) {
                        case ERROR_TIMEOUT:
                        case ERROR_IO:
                        case ERROR_CONNECT:
                        case ERROR_PROXY_AUTHENTICATION:
                        case ERROR_AUTHENTICATION:
                        case ERROR_UNSUPPORTED_AUTH_SCHEME:
                        case ERROR_HOST_LOOKUP:
                            // 加载无网络界面
                            try {
                                view.loadDataWithBaseURL("file:///android_asset/", StreamUtils.readStream(requireContext().getAssets()
                                        .open("nonetwork.html")).toString().toString(), "text/html", "utf-8", null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            try {
                                view.loadDataWithBaseURL("file:///android_asset/", StreamUtils.readStream(requireContext().getAssets().open("loadfailed.html"))
                                        .toString().toString(), "text/html", "UTF-8", null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Activity activity = getActivity();
                if (activity != null
                        && !Patterns.WEB_URL.matcher(title).matches()) {
                    activity.setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress tick restarts the shared animator from the bar's current value,
                // and it has no listener. A tick that comes after onPageFinished drops the
                // hide-on-end listener.
                setProgress(mProgressBar.getProgress(), newProgress, null);
            }

        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The bar is reset to 0 and shown before reloading. setRefreshing(false) right
                // after loadUrl stops the swipe spinner at once, so only the progress bar shows
                // that the page is loading.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.VISIBLE);
                loadUrl();
                mRefreshLayout.setRefreshing(false);
            }
        });
        loadUrl();

    }

    public void loadUrl() {
        UserTable user = UserManager.getInstance().getUser();
        if (user != null) {
            Uri uri = Uri.parse(mUrl).buildUpon().appendQueryParameter("user_id", "" + user.user_id).build();
            JsBridgeHelper.loadUrl(mWebView, uri.toString());
        } else {
            JsBridgeHelper.loadUrl(mWebView, mUrl);
        }
    }

    /**
     * If the animator is running, cancel() fires onAnimationCancel and then onAnimationEnd on the
     * listeners still attached. The old listener therefore runs before removeAllListeners clears
     * it. The new listener, if any, is attached before start.
     */
    private void setProgress(int from, int to, Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.cancel();
            animator.setIntValues(from, to);
        } else {
            // The animator drives the bar's "progress" property over 200 ms with ease-in/ease-out
            // timing.
            animator = ObjectAnimator.ofInt(mProgressBar, "progress", from, to);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        if (animator != null) {
            //移除监听
            animator.removeAllListeners();
            if (listener != null) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }


    /**
     * Callbacks that the JS bridge invokes for the page: show a toast, report the user id, and
     * start login.
     */
    class ActBridge extends BridgeCallback {


        @Override
        public void showMessageToast(String msg) {
            XToast.b(msg);
        }

        @Override
        public int getUserId() {
            // Returns the logged-in user's id as an int, or -1 when no one is logged in.
            return UserManager.getInstance().isLogin() ? (int) UserManager.getInstance().getUser().user_id : -1;
        }

        @Override
        public void login() {
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult(new Intent(getContext(), LoginActivity1.class), 100);//  登录请求码
        }
    }


    @Override
    public void onDestroyView() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroyView();
        // Pairs with the registration in onCreateView. A MineEevent is then posted each time the
        // view is destroyed.
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(mLoginReceiver);
        RxBus.getInstance().postSticky(new MineEevent());


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK triggers this. reload() reloads the current URL and does
        // not go through loadUrl, so user_id is not recomputed here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Logger.log("onActivityResult:mWebView.reload()");
            mWebView.reload();
        }
    }


    /**
     * Runs on the ACTION_LOGIN local broadcast and rebuilds the URL, so the id of the user who
     * just logged in is appended.
     */
    BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("TAG", ">>>>>>mLoginReceiver");
            loadUrl();

        }
    };
}
