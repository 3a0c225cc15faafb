/*
 * Runs the launch screen. It waits for storage write permission, then after a one-second delay it
 * either asks the user for a script and gender or goes straight on with the saved choice. onStart
 * gates everything on the permission, and startSplashFlow posts navigateByLanguage on a
 * main-thread Handler. onStop and onDestroy clear that Handler, so the post does not fire on a
 * hidden or destroyed screen. The choice is saved through SpUtils and a "Config" preference.
 * applyLanguage then sets the locale and the shared HTTP headers and parameters before opening
 * MainActivity and finishing.
 */
package com.mirotro.academy.ui.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.HttpManager;
import com.stats.event.core.EventReporter;
import com.network.core.http.RequestHeaders;
import com.network.core.http.RequestParams;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.BookEventTracker;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.ActivityUtil;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.util.SpUtils;

import java.util.HashMap;
import java.util.Locale;

public class SplashActivity extends BaseActivity {
  /**
   * The Handler is bound to the main looper so the delayed navigation runs on the UI thread, where
   * the dialog and activity calls take place.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  @Bind(R.id.splash_subject_image) ImageView mSplashImage;
  @Bind(R.id.splash_chronometer) TextView mChronometerTextView;
  @Bind(R.id.splash_ad_viewport) View mAdViewport;
  @Bind(R.id.splash_normal_viewport) View mNormalViewport;

  /**
   * Kept so that repeated showLanguageDialog calls reuse one dialog instance instead of creating
   * another.
   */
  private SelectLanguageDialogTorleTor languageDialog;

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The splash flow starts only once write permission is granted; until then every branch
    // returns early.
    if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        //上次已拒绝过时 shouldShowRequestPermissionRationale 返回true
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          showPermissionRationale();
        } else {
          requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        return;
      }
      // Below Android M no runtime request is made here, so this screen does not navigate on.
      return;
    }
    startSplashFlow();
  }

  @Override
  protected void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    // The pending navigation is dropped here; onStart posts it again when the screen returns.
    handler.removeCallbacksAndMessages(null);
    super.onStop();
  }

  @Override public void init() {
    super.init();
    // requestWindowFeature has to run before the content view is set, so init must be called
    // before the layout from provideContentViewId is installed.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override public void initView() {
    super.initView();

    View adViewport = findViewById(R.id.splash_ad_viewport);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      AppUtils.adjustForStatusBar(adViewport);
    }

    if (ActivityUtil.isEnabled(this)) {
      ActivityUtil.applyTo(this);
    }
  }

  @Override protected int provideContentViewId() {
    return R.layout.splash_act;
  }

  private void startSplashFlow() {
    AppConstants.init(this);
    // Clearing first leaves a single pending navigation when the flow starts again, for example
    // when onStart runs again or after a permission grant.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(this::navigateByLanguage, 1000);

    if (!ActivityUtil.isEnabled(this)) {
      onEmptyHook();
    }
  }

  private synchronized void navigateByLanguage() {
    // An empty or missing stored value means no language has been chosen yet, and that is the only
    // case that opens the dialog.
    String language = SpUtils.getString(this, AppConstants.LANGUAGE, "");

    Log.i("test", "Languagen:" + language);
      if (null == language || language.length() == 0) {
        showLanguageDialog();
      } else {
        applyLanguage();
      }
  }

  private synchronized void showLanguageDialog() {
    if (languageDialog == null) {
      languageDialog = new SelectLanguageDialogTorleTor();
    }
    if(languageDialog.isAdded()){
       getSupportFragmentManager().beginTransaction().remove(languageDialog).commit();
    }
    languageDialog.showIn(getSupportFragmentManager());

    languageDialog.setListener(new SelectLanguageDialogTorleTor.OnLanguageSelectedListener() {
      @Override public void onLanguageSelected(int selectedLanguage, int selectedGender) {
        SharedPreferences sharedPreferences = getSharedPreferences("Config", MODE_PRIVATE);
        // The id stays 0 when no user is logged in, and it is passed as the event's numeric id.
        int id = 0;
        //textConvertInt: 1 繁体, 0 简体
        if (selectedLanguage == 1) {
          // Only code 1 is saved as traditional; any other language code is saved as simplified.
          SpUtils.putString(SplashActivity.this, AppConstants.LANGUAGE, AppConstants.LANGUAGE_TRADITIONAL);
          sharedPreferences.edit().putInt("textConvertInt", 1).apply();
        } else {
          SpUtils.putString(SplashActivity.this, AppConstants.LANGUAGE, AppConstants.LANGUAGE_SIMPLIFIED);
          sharedPreferences.edit().putInt("textConvertInt", 0).apply();
        }

        //设置性别 2男频 1女频
        if (selectedGender == 2) {
          Log.d("TAG","设置男频>>>>>>>>>>");
          SpUtils.putInt(SplashActivity.this, AppConstants.SECTION_ID, 2);
        } else {
          Log.d("TAG","设置女频>>>>>>>>>>");
          // Any gender code other than 2 is stored as section 1.
          SpUtils.putInt(SplashActivity.this, AppConstants.SECTION_ID, 1);
        }
        if (UserManager.getInstance().isLogin()) {
         id = (int) UserManager.getInstance().getUserInfo().user_id;
        }
        HashMap<String, String> eventmap = new HashMap<>();
        eventmap.put("id",selectedGender+"");
        EventReporter.report("id",id,eventmap);
        BookEventTracker.reset();
        BookEventTracker.setSection(selectedGender);


        // applyLanguage rereads the value just saved, so the writes above must come first. It also
        // navigates on to MainActivity.
        applyLanguage();

      }
    });
  }

  private synchronized void applyLanguage() {
    Resources resources = getResources();
    Configuration configuration = resources.getConfiguration();
    DisplayMetrics dm = resources.getDisplayMetrics();
    String language = SpUtils.getString(this, AppConstants.LANGUAGE, "");
    Log.d("TAG", "language>>>>>>" + language);
    Log.d("TAG", "SECTION_ID>>>>>>" + SpUtils.getInt(this, AppConstants.SECTION_ID, 0));
    RequestParams params = new RequestParams();
    RequestHeaders headers = new RequestHeaders();


    SharedPreferences sharedPreferences = getSharedPreferences("Config", MODE_PRIVATE);
    // Any stored value other than the traditional constant, including an empty one, selects
    // simplified. That means Locale.CHINESE, and "zh-cn" in the lang parameter and in both
    // language headers.
    if (AppConstants.LANGUAGE_TRADITIONAL.equals(language)) {
      configuration.locale = Locale.TRADITIONAL_CHINESE;
      params.put("lang", "zh-tw");
      headers.put("Accept-Language", "zh-tw");
      headers.put("HTTP_ACCEPT_LANGUAGE", "zh-tw");
      // textConvertInt is rewritten here so it matches the stored language even when the dialog
      // was skipped.
      sharedPreferences.edit().putInt("textConvertInt", 1).apply();
    } else {
      configuration.locale = Locale.CHINESE;
      params.put("lang", "zh-cn");
      headers.put("Accept-Language", "zh-cn");
      headers.put("HTTP_ACCEPT_LANGUAGE", "zh-cn");
      sharedPreferences.edit().putInt("textConvertInt", 0).apply();
    }


    // These are registered before navigating, so later requests made through HttpManager carry the
    // language headers and the lang parameter.
    HttpManager.getInstance().addCommonHeaders(headers);
    HttpManager.getInstance().addCommonParams(params);
    resources.updateConfiguration(configuration, dm);
    goToMain();
  }

  private synchronized void goToMain() {
    startActivity(new Intent(this, MainActivity.class));
    // Finishing removes the splash screen from the back stack, so Back from MainActivity does not
    // return here.
    finish();
  }

  @TargetApi(Build.VERSION_CODES.M) private void showPermissionRationale() {
    new AlertDialog.Builder(this).setMessage(R.string.dialog_text_permission)
        .setTitle(R.string.dialog_title_permission)
        .setPositiveButton(R.string.dialog_button_grant_permission, this::onPermissionDialogConfirm)
        .setOnCancelListener(this::onPermissionDialogCancel)
        .create()
        .show();
  }

  private void onPermissionDialogConfirm(DialogInterface dialog, int which) {
    // If the system would still show its request dialog, the permission is requested again.
    // Otherwise it has been denied permanently, so the user is sent to this app's settings page to
    // grant it there.
    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    } else {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
      startActivity(intent);
    }
  }

  private void onPermissionDialogCancel(DialogInterface dialog) {
    // Cancelling the rationale closes the splash screen without continuing.
    finish();
  }

  @TargetApi(Build.VERSION_CODES.M) @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // An empty result array, as when the request is interrupted, is ignored. Only the first entry
    // is checked because a single permission is requested.
    if (grantResults.length == 0) return;
    // A grant restarts the splash flow. A denial shows the rationale again, so the screen keeps
    // asking until the permission is granted or the dialog is cancelled.
    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      startSplashFlow();
    } else showPermissionRationale();

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  private void onEmptyHook() {

  }
}
