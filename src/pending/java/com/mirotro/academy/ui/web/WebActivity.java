/*
 * Shows a web page inside the app, or hands a non-HTTPS link to another app. Each start variant
 * builds a ylsyapp link on the navigation host with path act, puts the target in its url query
 * parameter, and sends it with the navigation action to this app's package. initView reads that
 * parameter back, picks a toolbar title from the URL and places a WebFragment in the container.
 * The static state and PARAMS_USERID are shared by all instances, and start sets them before the
 * activity is created so that initView can read them.
 */
package com.mirotro.academy.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mirotro.academy.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.ui.base.BaseActivity;
import com.youth.xframe.widget.XToast;

public class WebActivity extends BaseActivity<WebViewInterFace, WebPresenter> implements WebViewInterFace {
    /* state---0:表示调用方式为start(context, link) 即默认情况 其他值均为反馈页 */
    private static String PARAMS_LINK = "url";
    /**
     * Static, and written only by the 3- and 4-argument start calls. The 2- and 5-argument forms
     * leave whatever id an earlier call stored.
     */
    private static String PARAMS_USERID = "";
    /**
     * 0 means the default page; any other value makes initView show the error-callback link. Every
     * start variant writes it, so it reflects the last call.
     */
    private static int state = 0;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter();
    }

    public static void start(Context context, String link) {
        state = 0;
        final Intent intent = new Intent("ylyd.intent.action.NAVIGATION");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The whole link becomes one encoded url query value, which initView decodes back with
        // getQueryParameter.
        intent.setData(new Uri.Builder().authority(AppConstants.navigationHost).scheme("ylsyapp").path("act").appendQueryParameter(PARAMS_LINK, link).build());
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    public static void start(Context context, String link, String userId) {
        state = 0;
        PARAMS_USERID = userId + "";
        final Intent intent = new Intent("ylyd.intent.action.NAVIGATION");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(new Uri.Builder().authority(AppConstants.navigationHost).scheme("ylsyapp").path("act").appendQueryParameter(PARAMS_LINK,
        link + "?user_id=" + userId).build());
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    public static void start(Context context, String link, String userId, int state) {
        // Any non-zero state marks the page as a feedback page, and it stays set until the next
        // start call.
        WebActivity.state = state;
        PARAMS_USERID = userId + "";
        final Intent intent = new Intent("ylyd.intent.action.NAVIGATION");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(new Uri.Builder().authority(AppConstants.navigationHost).scheme("ylsyapp").path("act").appendQueryParameter(PARAMS_LINK,
        link + "?user_id=" + userId).build());
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    public static void start(Context context, String link, String userId, String bookId, String chapter) {
        state = 0;
        final Intent intent = new Intent("ylyd.intent.action.NAVIGATION");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Adds the chapter and book ids after user_id. state resets to 0, but PARAMS_USERID is not
        // updated.
        intent.setData(new Uri.Builder().authority(AppConstants.navigationHost).scheme("ylsyapp").path("act").appendQueryParameter(PARAMS_LINK,
        link + "?user_id=" + userId + "&chapter_id=" + chapter + "&book_id=" + bookId).build());
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Hidden at first and shown again at the end of this method only when state is non-zero.
        final TextView textView = (TextView) toolbar.findViewById(R.id.my_error_callback);
        textView.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // The link normally arrives in the data URI from start; the string extra under the same
        // key is a fallback for intents built another way.
        String url = uri != null ? uri.getQueryParameter(PARAMS_LINK) : null;
        if (url == null) {
            url = intent.getStringExtra(PARAMS_LINK);
        }
        if (url == null) {
            XToast.a(getString(R.string.bookdetail_page_lost));
            finish();
            return;
        }
        if (url.contains("https://")) {
            Log.d("TAG","获取加载路径拼接信息"+url);
            // Substring checks run in order and the first hit wins. For example,
            // .../feedback/my?user_id=42 matches feedback/my and gets the my-feedback title, while
            // an https URL that matches none gets the generic detail title.
            if (url.contains("feedback/list")) {
                toolbar_title.setText(getString(R.string.web_title_issue));
            } else if (url.contains("feedback/my")) {
                toolbar_title.setText(getString(R.string.web_title_my_call_back));
            } else if (url.contains("welfare/newuser")) {
                toolbar_title.setText(getString(R.string.web_title_new_user));
            } else if (url.contains("main/privacy_agreement")){
                toolbar_title.setText(getString(R.string.about_privacy_policy));
            } else if (url.contains("main/term")){
                toolbar_title.setText(getString(R.string.about_service_terms));
            } else if (url.contains("feedback/chapter")){
                toolbar_title.setText(getString(R.string.web_title_read_error));
            } else {
                toolbar_title.setText(getString(R.string.web_title_read_detail));
            }
            // replace swaps out any fragment already in the container, so only one WebFragment
            // holds the page.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, WebFragment.create(url)).commit();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
            finish();
        }

        // When state is non-zero, the callback text is shown and opens the user's feedback list.
        if (state != 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The 3-argument start resets state to 0, so the list opened here shows no
                    // callback link; it reuses the user id stored by the earlier start.
                    start(WebActivity.this, "https://h5.app.example/v1/feedback/my", PARAMS_USERID);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item is handled like the back key; other items fall through to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain the toolbar, the title, the container and the my_error_callback
        // view that initView and the binder look up.
        return R.layout.activity_web;
    }
}
