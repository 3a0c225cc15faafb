/*
 * Shows the settings screen and applies the user's choices for page-turn mode, interface language
 * and image cache. initView wires the toolbar and rows, then loadSettings reads the stored page
 * mode and language into the labels. onClick dispatches by view id to open other screens or
 * dialogs. Choosing a page mode updates the pageMode field, the stored value and its label.
 * Choosing a language stores it, switches the resource locale, posts a LanguageEvent, and then
 * refreshSettings re-reads every label and sets the language header and parameter on HttpManager.
 * The preferences field is first set in loadSettings, so the handlers that use it depend on
 * initView having run.
 */
package com.mirotro.academy.ui.setting;

import a.b.e_2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.HttpManager;
import com.bumptech.glide.Glide;
import com.network.core.log.Logger;
import com.network.core.http.RequestHeaders;
import com.network.core.http.RequestParams;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.app.App;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.event.LanguageEvent;
import com.mirotro.academy.ui.about.AboutActivity;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.mine.autosubscription.AutoSubScriptionLogActivty;
import com.mirotro.academy.util.CacheSizeUtil;
import com.mirotro.academy.util.DialogFactory;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.widget.FlipAnimationDialog;
import com.mirotro.academy.widget.FlipLanuageSettingDialog;

import java.util.Locale;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows that open a screen or dialog. Each uses this activity as its click listener, so onClick
     * tells them apart by view id.
     */
    @Bind(R.id.auto_subscription)
    View auto_subscription;
    @Bind(R.id.reading_page)
    View reading_page;
    @Bind(R.id.clear_image_cache)
    View clear_image_cache;
    @Bind(R.id.about_soft)
    View about_soft;
    @Bind(R.id.go_clear_image_cache)
    TextView go_clear_image_cache;
    @Bind(R.id.setting_language_val)
    TextView setting_language_val;
    @Bind(R.id.setting_check_update_progress)
    ProgressBar setting_check_update_progress;
    @Bind(R.id.con_language_app)
    View language_chose;

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Label views whose text refreshSettings resets after a language change.
     */
    @Bind(R.id.auto_subscription_text)
    TextView auto_subscription_text;
    @Bind(R.id.setting_reading_page)
    TextView setting_reading_page;
    @Bind(R.id.setting_flip_value)
    TextView setting_flip_value;
    @Bind(R.id.setting_clear_image_cache)
    TextView setting_clear_image_cache;
    @Bind(R.id.setting_about_soft)
    TextView setting_about_soft;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Opened in loadSettings; savePageMode and refreshSettings both read it.
     */
    private SharedPreferences preferences;
    /**
     * Current page-turn mode, 0 to 4. It is kept in step with the stored pageMode value and passed
     * to the flip dialog as its starting choice.
     */
    private int pageMode;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to obtainPresenter, so both paths share one lazily created instance.
        return obtainPresenter();
    }

    protected SettingPresenter obtainPresenter() {
        // Creates the presenter only once; later calls return the cached mPresenter cast back to
        // SettingPresenter.
        if (null == mPresenter) {
            mPresenter = new SettingPresenter();
        }
        return (SettingPresenter) mPresenter;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow closes the screen.
                finish();
            }
        });
        mToolbarTitle.setText(getText(R.string.setting_title));
        auto_subscription.setOnClickListener(this);
        reading_page.setOnClickListener(this);
        clear_image_cache.setOnClickListener(this);
        about_soft.setOnClickListener(this);
        language_chose.setOnClickListener(this);
        // Must run before any click handler that uses preferences.
        loadSettings();
        // String concatenation turns whatever getCacheSize returns into text for the label.
        go_clear_image_cache.setText("" + CacheSizeUtil.getInstance().getCacheSize(this));
    }

    private void loadSettings(){
        preferences = App.getInstance().getSharedPreferences("Config", MODE_PRIVATE);
        // A missing key yields 0, which updatePageModeText shows as the simulation mode.
        pageMode = preferences.getInt("pageMode", 0);
        updatePageModeText(pageMode);
        String language = SpUtils.getString(this, AppConstants.KEY_LANGUAGE, "");
        // Only an exact match with LANGUAGE_TRADITIONAL selects the traditional label; the empty
        // default and any other stored value show simplified.
        if(AppConstants.LANGUAGE_TRADITIONAL.equals(language)){
            setting_language_val.setText(getString(R.string.setting_language_zh_tw));
        }else{
            setting_language_val.setText(getString(R.string.setting_language_zh_cn));
        }
    }

    /**
     * Called after the resource locale changes, so each getString here returns text in the newly
     * chosen language for views that were filled in the old one. It also pushes the choice to
     * HttpManager as common headers and a lang parameter for later requests.
     */
    private void refreshSettings(){
        auto_subscription_text.setText(getString(R.string.setting_automatic_subscription));
        setting_reading_page.setText(getString(R.string.setting_reading_page));
        setting_clear_image_cache.setText(getString(R.string.setting_clear_image_cache));
        setting_about_soft.setText(getString(R.string.setting_about_soft));
        pageMode = preferences.getInt("pageMode", 0);
        updatePageModeText(pageMode);
        mToolbarTitle.setText(getText(R.string.setting_title));
        String language = SpUtils.getString(this, AppConstants.KEY_LANGUAGE, "");
        RequestParams params = new RequestParams();
        RequestHeaders headers = new RequestHeaders();
        // Traditional sends zh-tw in the lang parameter and in both language headers; every other
        // stored value sends zh-cn.
        if(AppConstants.LANGUAGE_TRADITIONAL.equals(language)){
            setting_language_val.setText(getString(R.string.setting_language_zh_tw));
            params.put("lang", "zh-tw");
            headers.put("Accept-Language", "zh-tw");
            headers.put("HTTP_ACCEPT_LANGUAGE", "zh-tw");
        }else{
            setting_language_val.setText(getString(R.string.setting_language_zh_cn));
            params.put("lang", "zh-cn");
            headers.put("Accept-Language", "zh-cn");
            headers.put("HTTP_ACCEPT_LANGUAGE", "zh-cn");
        }
        HttpManager.getInstance().addCommonHeaders(headers);
        HttpManager.getInstance().addCommonParams(params);
    }

    private void savePageMode(int pageMode){
        // apply writes asynchronously. The screen itself reads the pageMode field, which the
        // caller sets before saving.
        preferences.edit().putInt("pageMode", pageMode).apply();
    }

    private void updatePageModeText(int pageMode){
        // Values outside 0 to 4 match no case and leave the previous text unchanged.
        switch (pageMode){
            case 0:
                setting_flip_value.setText(getString(R.string.flip_anim_simulation));
                break;
            case 1:
                setting_flip_value.setText(getString(R.string.flip_anim_overlay));
                break;
            case 2:
                setting_flip_value.setText(getString(R.string.flip_anim_translation));
                break;
            case 3:
                setting_flip_value.setText(getString(R.string.flip_anim_translation_vertical));
                break;
            case 4:
                setting_flip_value.setText(getString(R.string.flip_anim_no));
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Each case id matches a row on which initView registered this activity.
        switch (v.getId()) {
            case R.id.auto_subscription:
                startActivity(new Intent(this, AutoSubScriptionLogActivty.class));
                break;
            case R.id.reading_page:
                FlipAnimationDialog dialog = new FlipAnimationDialog(this, pageMode);
                dialog.setOnFlipListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the mode index chosen in the dialog. The field, the stored
                        // value and the label are all updated, so reopening the dialog starts from
                        // this choice.
                        pageMode = which;
                        savePageMode(which);
                        updatePageModeText(which);
                    }
                });
                dialog.show();
                break;

            case R.id.clear_image_cache:
                // The cache is cleared only after the user confirms the dialog.
                DialogFactory.showConfirmDialog(this, getString(R.string.dialog_text_clear_cache),() -> {
                    clearImageCache();
                });
                break;

            case R.id.about_soft:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                break;
            case R.id.con_language_app:
                String language = SpUtils.getString(this, AppConstants.KEY_LANGUAGE, "");
                // Maps the stored language to the dialog's index: 1 for traditional, and 0 for
                // anything else, including the empty default.
                int lgtype = AppConstants.LANGUAGE_TRADITIONAL.equals(language) ? 1 : 0;
                FlipLanuageSettingDialog flipLanuageSettingDialog = new FlipLanuageSettingDialog(this,lgtype);
                flipLanuageSettingDialog.setOnLanguageSelectListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Resources resources = getResources();// 获得res资源对象
                        Configuration config = resources.getConfiguration();// 获得设置对象
                        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
                        // Same Config file name as loadSettings, opened here from this activity
                        // rather than from the application.
                        SharedPreferences preferences = getSharedPreferences("Config", MODE_PRIVATE);
                        // Index 1 stores traditional, the traditional locale and textConvertInt 1.
                        // Any other index stores simplified, Locale.CHINESE and textConvertInt 0.
                        if(i == 1){
                            SpUtils.putString(SettingActivity.this, AppConstants.KEY_LANGUAGE, AppConstants.LANGUAGE_TRADITIONAL);
                            config.locale = Locale.TRADITIONAL_CHINESE;
                            preferences.edit().putInt("textConvertInt", 1).apply();
                        }else{
                            SpUtils.putString(SettingActivity.this, AppConstants.KEY_LANGUAGE, AppConstants.LANGUAGE_SIMPLIFIED);
                            config.locale = Locale.CHINESE;
                            preferences.edit().putInt("textConvertInt", 0).apply();
                        }
                        // Applying the changed configuration makes later getString calls,
                        // including those in refreshSettings, resolve in the new locale.
                        resources.updateConfiguration(config, dm);
                        Logger.log("发生语言更新指令");
                        // The LanguageEvent goes out on the RxBus before this screen refreshes, so
                        // other subscribers can react to the change.
                        RxBus.getInstance().postSticky(new LanguageEvent());
                        refreshSettings();
                    }
                });
                flipLanuageSettingDialog.show();
                break;

        }
    }

    private void clearImageCache() {
        // Clears the image cache off the main thread
        e_2.a(() -> clearGlideCache()).b(a.b.g.a_2.a()).a(a.b.a.b.a_2.a()).c();
        // The label is reset as soon as the chain call returns, not from a completion callback.
        go_clear_image_cache.setText("0KB");

    }

    private Boolean clearGlideCache() {
        Glide.a(this).g();
        // Always returns true, which gives the lambda in clearImageCache a value to return.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers the same back handling as the device back key. super still runs
        // afterwards, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
