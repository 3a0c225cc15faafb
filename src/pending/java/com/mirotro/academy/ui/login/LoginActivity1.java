/*
 * Signs a user in with Facebook or Google, passes the provider token to a LoginPresenter, and on
 * success replaces the local user record and session. initView wires the views bound by the
 * generated binder, configures the Google client and registers the Facebook callback. Clicks start
 * a provider flow, whose results come back through onActivityResult or the Facebook callback into
 * LoginPresenter.login, and a successful login returns in onLoginSuccess. The isFacebookLogin
 * flag, set on click, decides both where activity results are forwarded and which registration
 * event is tracked.
 */
package com.mirotro.academy.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.af;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.HttpManager;
import com.network.core.db.table.UserTable;
import com.network.core.http.RequestHeaders;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.BookEventTracker;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.db.BookDbManager;
import com.mirotro.academy.data.db.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.model.pojo.NewUserBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.login.presenter.LoginPresenter;
import com.mirotro.academy.ui.login.view.LoginView;
import com.mirotro.academy.ui.web.WebActivity;
import com.mirotro.academy.util.DateFormatter;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.widget.LoadingDialog;
import com.mirotro.academy.widget.span.LinkSpan;
import com.youth.xframe.widget.XToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LoginActivity1 extends BaseActivity implements View.OnClickListener, GraphRequest.GraphJSONObjectCallback, FacebookCallback<LoginResult>, LoginView {

    @Bind(R.id.login_facebook)
    FrameLayout login_facebook;
    @Bind(R.id.login_google)
    FrameLayout login_google;
    @Bind(R.id.login_line)
    AppCompatImageView login_line;
    @Bind(R.id.login_twitter)
    ImageView login_twitter;
    @Bind(R.id.login_wechat)
    ImageView login_wechat;
    @Bind(R.id.login_hint)
    TextView mloginHint;
    @Bind(R.id.toobar_title)
    TextView mToobartitle;
    @Bind(R.id.toobar)
    Toolbar mToolbar;
    /**
     * Created in registerFacebookCallback during initView, and must exist before onActivityResult
     * forwards results into it.
     */
    private CallbackManager facebookCallbackManager;
    /*
     * Google sign-in
     */
    private GoogleSignInClient googleSignInClient;
    private LoadingDialog loadingDialog;
    /**
     * True only while the last click was the Facebook button; onActivityResult and
     * logNewUserRegistration both read it.
     */
    private boolean isFacebookLogin = false;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Subclasses can override this hook to supply a different presenter; the return type keeps the
     * LoginPresenter casts in handleGoogleSignInTask and onSuccess valid.
     */
    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        super.initView();

        mToobartitle.setText(getText(R.string.login_title));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shown for Google sign-in and the backend login, and it cannot be closed by touching
        // outside it; it is dismissed on a Google failure or in onDestroy.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Only the Facebook and Google ids have cases in onClick, so taps on the WeChat, LINE and
        // Twitter views only clear isFacebookLogin.
        login_facebook.setOnClickListener(this);
        login_google.setOnClickListener(this);
        login_wechat.setOnClickListener(this);
        login_line.setOnClickListener(this);
        login_twitter.setOnClickListener(this);
        // Both providers are prepared here, before any click can start a flow that needs
        // googleSignInClient or facebookCallbackManager.
        configureGoogleSignIn(this);
        registerFacebookCallback(this);
        // The span offsets are fixed: characters 10 to 13 of the localized hint open the terms
        // page and characters 15 to the end open the privacy page. Every translation must put
        // those words at those positions, and a string shorter than 14 characters makes setSpan
        // throw IndexOutOfBoundsException.
        String full_hint = getString(R.string.login_terms_hint);
        int color = Color.parseColor("#FF6D7E");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(full_hint);
        LinkSpan hightLightSpan = new LinkSpan(color, color, true) {
            @Override
            public void onClick(View view) {
                WebActivity.start(LoginActivity1.this, "https://web.example/v1/main/term");
            }
        };
        stringBuilder.setSpan(hightLightSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        LinkSpan hightLightSpan2 = new LinkSpan(color, color, true) {
            @Override
            public void onClick(View view) {
                WebActivity.start(LoginActivity1.this, "https://web.example/v1/main/privacy_agreement");
            }
        };
        stringBuilder.setSpan(hightLightSpan2, 15, full_hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach each span's onClick; without it the text is colored
        // but does nothing when tapped.
        mloginHint.setMovementMethod(LinkMovementMethod.getInstance());
        mloginHint.setText(stringBuilder);
    }

    private void registerFacebookCallback(LoginActivity1 loginActivity) {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, this);
    }

    @Override
    public void onClick(View v) {
        // Cleared first so that a Google tap made after a Facebook attempt does not feed Google
        // results to the Facebook callback manager.
        isFacebookLogin = false;
        switch (v.getId()) {
            case R.id.login_facebook:
                isFacebookLogin = true;
                loginWithFacebook();
                break;
            case R.id.login_google:
                // The dialog stays up through the whole Google flow, including the backend login
                // started in handleGoogleSignInTask.
                loadingDialog.setMessage(getString(R.string.login_page_start_google));
                loadingDialog.show();
                signInWithGoogle(6, this);
                break;
        }
    }


    /**
     * When a current access token exists and passes the check on it, the user is logged out before
     * a new login with the email and public_profile permissions starts. Results come back through
     * onActivityResult to onSuccess, onCancel or onError.
     */
    public void loginWithFacebook() {
        AccessToken ac = AccessToken.getCurrentAccessToken();
        if (ac != null && !ac.n()) {
            LoginManager.getInstance().logOut();
        }
        af.b(this);
        LoginManager.getInstance().a(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(facebookCallbackManager, this);
    }

    /**
     * Starts the Google sign-in flow, signing out a previously signed-in account first.
     *
     * @param requestCode request code used for the sign-in intent when no account is signed in yet.
     */
    public void signInWithGoogle(final int requestCode, Context context) {
        // With an account already signed in, the sign-in intent launches only after the client's
        // task completes, and then always with code 6. Otherwise it starts at once with
        // requestCode. onActivityResult handles only code 6, so callers must pass 6 for both paths
        // to be processed.
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            googleSignInClient.b().addOnCompleteListener(task -> launchGoogleSignInIntent(task));
        } else {
            startActivityForResult(googleSignInClient.getSignInIntent(), requestCode);
        }
    }

    /**
     * The completed task is not inspected, so the intent launches whether that earlier step
     * succeeded or failed.
     */
    private void launchGoogleSignInIntent(Task task) {
        startActivityForResult(googleSignInClient.getSignInIntent(), 6);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook results are forwarded only after a Facebook click. The Google check below runs
        // independently, keyed on request code 6.
        if (isFacebookLogin) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 6) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInTask(task);
        }
    }


    /**
     * getResult throws ApiException when sign-in failed. On success, the account's token goes to
     * the presenter with login type 0 (Facebook uses 1), and the dialog stays shown.
     */
    private void handleGoogleSignInTask(Task<GoogleSignInAccount> task) {
        try {
            loadingDialog.setMessage(getString(R.string.login_page_loading));
            loadingDialog.show();
            GoogleSignInAccount acct = task.getResult(ApiException.class);
            // Successfully signed in
            HashMap<String, String> map = new HashMap<>();
            map.put("token", acct.i());
            ((LoginPresenter) mPresenter).login(0, acct.i());
        } catch (ApiException e) {
            e.printStackTrace();
            // 12501: the user cancelled the Google sign-in
            if (e.getStatusCode() != 12501) {
                loadingDialog.dismiss();
                XToast.c("" + getString(R.string.login_privilege_grant_failed), Toast.LENGTH_SHORT);
                return;
            } else {
                XToast.c("" + getString(R.string.login_cancel_google), Toast.LENGTH_SHORT);
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds options from the default set, adds a Drive app-data scope and a client id string, and
     * creates the client that signInWithGoogle and launchGoogleSignInIntent use.
     */
    private void configureGoogleSignIn(Context context) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.f)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .a("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .b()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(context, gso);
    }


    @Override
    public void onSuccess(LoginResult loginResult) {
        // The access token is logged and sent to the presenter with login type 1; appending ""
        // turns it into a String.
        Logger.log("TAG", "TAG getAccessToken    " + loginResult.getAccessToken().d());
        ((LoginPresenter) mPresenter).login(1, loginResult.getAccessToken().d() + "");
    }


    /**
     * The Facebook flow shows no loading dialog, so cancel and error have nothing to clean up
     * here.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
    }

    @Override
    public void onLoginSuccess(NewUserBean newUserBean) {

        // Runs first, while isFacebookLogin still reflects the click that led to this login.
        logNewUserRegistration(newUserBean);

        // This check must come before resetUserState. If a user is already logged in, the account
        // is being switched and the stored books are cleared; a first login keeps the books saved
        // before it.
        if (UserManager.getInstance().isLoggedIn()) {
            Logger.log("切换用户操作都清空");
            //切换用户的时候清空书籍
            BookDbManager.getInstance().clearBooks();
        } else {
            Logger.log("第一个用户登录保留之前书籍书籍");
        }
        UserManager.getInstance().resetUserState();
        // The shelf and sync preferences are reset: the flag becomes false, the count 0, and the
        // pending book list an empty JSON array. This stops the previous session's unsynced data
        // from carrying over to the new user.
        SpUtils.put(this, "issysshelf", true);
        SpUtils.put(this, "userhelf", true);
        //第三方登录成功后无论之前的章节目录是否同步操作都将重置为0
        SpUtils.put(this, AppConstants.KEY_USER_FLAG, false);
        SpUtils.put(this, AppConstants.KEY_USER_COUNT, 0);
        //清除之前请求还没来得及同步的缓存集合
        SpUtils.put(this, AppConstants.KEY_BOOK_LIST, "[]");

        Logger.log("TAG", "第三方登录成功" + "ThirdpartyAnalytics 统计>>>>>>" + "login");
        BookEventTracker.trackLogin();
        // A local broadcast lets other components in this process react to the login.
        Intent intent = new Intent(AppConstants.ACTION_LOGIN_SUCCESS);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // Copies the server user into a UserTable row. The sign-in and VIP state booleans are
        // stored as 1 or 0, and the last login time is the device clock in milliseconds.
        UserTable userDao = new UserTable();
        NewUserBean.UserBean user = newUserBean.getUser();
        userDao.setUser_id(user.getUser_id());
        userDao.setNick(user.getUser_nick());
        userDao.setAvatar(user.getUser_avatar());
        userDao.setMobile(user.getUser_mobile());
        userDao.setRegtime(user.getUser_reg_time());
        userDao.setViplevel(user.getUser_vip_level());
        userDao.setViptime(user.getUser_vip_time());
        userDao.setVipexpiredtime(user.getUser_vip_expiry());

        userDao.setCoin(user.getUser_coin());
        userDao.setPremium(user.getUser_premium());
        userDao.setCheckedln(user.isSign_in() ? 1 : 0);
        userDao.setVipsate(user.isVip_state() ? 1 : 0);
        userDao.setLastlogintime(System.currentTimeMillis());
        userDao.setToken(newUserBean.getToken());
        UserManager.getInstance().saveUser(userDao);
        // The header is set after the user is saved, so later requests carry the new token.
        applyAuthToken(newUserBean.getToken());

        // RESULT_OK tells the calling screen that login completed before this activity closes.
        setResult(RESULT_OK);
        finish();
    }

    @SuppressLint("NewApi")
    private void logNewUserRegistration(NewUserBean newUserBean) {
        Logger.log("LoginActivity1", "isFaceBookLogin1>>" + isFacebookLogin);
        // With a null bean or user this returns without tracking, but onLoginSuccess still reads
        // getUser afterwards.
        if (newUserBean == null) {
            return;
        }
        NewUserBean.UserBean user = newUserBean.getUser();
        if (user == null) {
            return;
        }
        // Registration time is treated as seconds and scaled to milliseconds, so 600 becomes
        // 600000. A registration inside the 5-minute window counts as a new user, and any login
        // other than Facebook is recorded as Google.
        long regTime = Long.valueOf(user.getUser_reg_time()) * 1000;
        if (DateFormatter.isWithin(Long.valueOf(regTime), 5, TimeUnit.MINUTES)) {
            //5分钟内时间内注册日志
            if (isFacebookLogin) {
                Logger.log("LoginActivity1", "isFaceBookLogin>>" + isFacebookLogin);
                BookEventTracker.trackRegistration(BookEventTracker.FACEBOOK_LOGIN);
            } else {
                Logger.log("LoginActivity1", "isGoogleLogin>>" + isFacebookLogin);
                BookEventTracker.trackRegistration(BookEventTracker.GOOGLE_LOGIN);
            }
        } else {
            Logger.log("LoginActivity1", "LoginActivity1>>>>" + "超过5分钟了不是新用户注册");
        }
    }

    private void applyAuthToken(String extraInfo) {
        RequestHeaders headers = new RequestHeaders();
        // Requests made through HttpManager after this carry the header "Bearer " followed by the
        // token.
        headers.put("Authorization", "Bearer " + extraInfo);
        HttpManager.getInstance().setHeaders(headers);
        Logger.log("登录成功后发送粘性事件书架同步");
        // Sticky events are posted so the shelf and the Mine screen refresh for the new user.
        RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
        Logger.log("登录成功后发送粘性事件我的UI同步");
        RxBus.getInstance().postSticky(new MineEevent());
    }

    @Override
    public void showMessage(String message) {
        XToast.c(message);
    }

    /**
     * Empty body; this class creates no GraphRequest.
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        loadingDialog.dismiss();
        super.onDestroy();
    }


}
