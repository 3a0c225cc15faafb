/*
 * Drives a sign-in screen with several third-party logins and an email entry: it binds its views,
 * localizes their labels, and turns throttled view events into handler calls. Login results arrive
 * three ways: LoginView callbacks from LoginPresenter, a local broadcast with action WECHAT_LOGIN,
 * and a LoginSuccessEvent on EventHub, which finishes the host activity. Each result goes to the
 * BoutiquePresenter in viewModel, whose message and error streams are observed on the main thread.
 * progressDialog, viewModel, receiver and disposables are shared by these callbacks and exist only
 * between onCreateView/onViewCreated and onDestroyView, so that call order matters.
 */
package com.evbetor.app.ui.authorization1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.StringUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.u0_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.v_2;
import com.dorteno.app.ui.search.result.ExitHintClickListener;
import com.evbetor.app.ui.BoutiquePresenter;
import com.evbetor.app.ui.authorization.LoginPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.dialogs.LoadingDialog;

import config.AppConfig;

import constants.AppConstants;

import eventbus.Subscribe;

import events.EventHub;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import observers.SubscriptionListener;

import rx.scheduler.SchedulerProvider;

import signin.SocialSignInClickHandler;
import signin.SocialSignInHandler;

import span.ClickableTextSpan;

import elritix.io.component.widget.IconTextView;

public class SocialSignInFragment extends Fragment implements LoginPresenter.LoginView {
    /**
     * Stands for a false or missing broadcast result in LoginResultReceiver, while a true result
     * maps to -1.
     */
    public static final int REQUEST_NONE = 0;
    /**
     * Created in onViewCreated, so hideLoading, showLoginError, onThirdPartyLoginResult and the
     * receiver need the view to exist; it is shown before each login call and dismissed on error
     * or failure.
     */
    public LoadingDialog progressDialog;

    @BindView(2131297501)
    public IconTextView mFacebook;

    @BindView(2131297503)
    public IconTextView mGoogle;

    @BindView(2131297505)
    public TextView mHint;

    @BindView(2131297506)
    public TextView mLatestLogin;

    @BindView(2131297513)
    public View mLine;

    @BindView(2131298056)
    public TextView mOtherLoginTitle;

    @BindView(2131298311)
    public TextView mLineLoginText;

    @BindView(2131298313)
    public TextView mEmailLoginText;

    @BindView(2131297500)
    public View mEmail;
    /**
     * Built in onCreate with the application context, so it outlives each view; here it only
     * receives forwarded activity results.
     */
    public LoginPresenter presenter;
    /**
     * Recreated on every onCreateView and released through b() in onDestroyView; every login call
     * goes through it.
     */
    public BoutiquePresenter viewModel;
    public LoginResultReceiver receiver;
    /**
     * Holds the message, error and view subscriptions; onDestroyView clears it rather than
     * disposing it, so it accepts new subscriptions when the view is created again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public enum LoginSuccessEvent {
        EVENT
    }


    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }


    @Override
    public void showLoginError(String result) {
        progressDialog.dismiss();
        v_2.f(requireContext(), result);
    }

    @Override
    public void onThirdPartyLoginResult(HashMap<String, String> result, int type) {
        progressDialog.setMessage(getString(2131821061));
        progressDialog.show();
        switch (type){
            case 7:
                String code_sina = result.get("token");
               viewModel.loginWithSina(code_sina);
                break;
            case 8:
                String code_google = result.get("token");
                viewModel.loginWithGoogle(code_google);
                break;
            case 9:
                String token = result.get("accessToken");
                String fbId = result.get("userId");
                String name = result.get("screenName");
                String profile = result.get("secretToken");
                viewModel.loginWithFacebook(token, fbId, name, profile);
                break;
            case 16:
                String code = result.get("token");
                viewModel.loginWithToken(code);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, after the framework has handled
        // it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so LoginSuccessEvent is received for the
        // whole attachment, even while no view exists.
        EventHub.getDefault().register(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(requireContext().getApplicationContext(), this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493276, container, false);
        // Binding must follow inflation directly, because the labels, visibility and later
        // subscriptions all read the bound fields.
        ButterKnife.bind(this, view);
        Configuration config =getActivity().getResources().getConfiguration();
        new StringBuilder(">>>>>>>>>>>>>>onCreateView>").append(config.locale);
        requireActivity().setTitle(StringUtils.localize(getString(2131821064)));
        // The viewModel must exist before the receiver is registered and the streams are
        // subscribed, since both use it.
        viewModel = new BoutiquePresenter(AppConfig.provide());
        viewModel.start();
        receiver = new LoginResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WECHAT_LOGIN");
        // Only local broadcasts with action WECHAT_LOGIN reach the receiver, and it stays
        // registered until onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter);

        Disposable messageDisposable = viewModel.getMessages()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext(new SocialSignInHandler(this, 0))
                .subscribe();

        Disposable exceptionDisposable = viewModel.getErrors()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext(new SubscriptionListener(this))
                .subscribe();
        // Both stream subscriptions join the composite so that onDestroyView ends them together
        // with the view subscriptions.
        disposables.addAll(messageDisposable, exceptionDisposable);


        // Each label text passes through StringUtils.localize before it is set.
        mFacebook.setText(StringUtils.localize(getString(2131821054)));
        mGoogle.setText(StringUtils.localize(getString(2131821055)));
        mLatestLogin.setText(StringUtils.localize(getString(2131821056)));
        mOtherLoginTitle.setText(StringUtils.localize(getString(2131821060)));
        mLineLoginText.setText(StringUtils.localize(getString(2131821435)));
        mEmailLoginText.setText(StringUtils.localize(getString(2131821436)));

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            mGoogle.setVisibility(View.VISIBLE);
        } catch (ClassNotFoundException e) {
            mGoogle.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Tears down what onCreateView and onViewCreated set up: the dialog, the view model, every
        // subscription and the receiver, so the next onCreateView can register them again.
        progressDialog.dismiss();
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.b();
        }
        disposables.clear();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventHub.getDefault().unregister(this);
    }

    /**
     * The receiver for the WeChat login result.
     */
    public class LoginResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // True becomes -1 and false becomes REQUEST_NONE (0), and a missing extra counts as
            // false. For -1 the dialog is shown and the WeChat login starts with the code extra;
            // for 0 the final branch only dismisses the dialog.
            int isLoginSuccess = intent.getBooleanExtra("result", false) ? -1 : REQUEST_NONE;

            if (isLoginSuccess == -1) {
                progressDialog.setMessage(getString(2131821061));
                progressDialog.show();
                String code = intent.getStringExtra("code");
                viewModel.loginWithWechat(code);
            } else if (isLoginSuccess == 2) {
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Subscribe
    public void onLoginSuccessReceive(LoginSuccessEvent event) {
        // requireActivity has an activity here because the subscription lasts only from onAttach
        // to onDetach; finishing it removes this fragment too.
        requireActivity().finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A touch outside cannot close the dialog, so it stays until a result dismisses it.
        progressDialog = new LoadingDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        mLatestLogin.getPaint().setUnderlineText(true);

        // hint.
        int textColor = Color.parseColor("#FE5353");
        // The two clickable spans use fixed offsets into the localized string, characters 10 to 13
        // and 16 to the end, so the hint must be at least 16 characters long or setSpan throws.
        // For a 30-character hint, the second span covers indices 16 to 29.
        String hint = StringUtils.localize(getString(2131821072));
        SpannableStringBuilder style = new SpannableStringBuilder(hint);
        style.setSpan(
                new ClickableTextSpan(textColor, textColor, true) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        // Passes the service terms constant with the context to c_2.n, then
                        // reports the click to the analytics helper.
                        com.bumptech.glide.c_2.n(requireContext(), AppConstants.SERVICE_TERMS);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }, 10,
                14,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        style.setSpan(
                new ClickableTextSpan(textColor, textColor, true) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        com.bumptech.glide.c_2.n(requireContext(), AppConstants.PRIVACY_POLICY);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }, 16,
                hint.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps on the spans reach their onClick; without it the text would
        // only show the colors.
        mHint.setMovementMethod(LinkMovementMethod.getInstance());
        mHint.setText(style);
        mHint.setMinLines(5);

        // throttleFirst passes the first emission and drops others within the next 300 ms:
        // emissions at 0, 100 and 350 ms give calls at 0 and 350. observeOn then delivers on the
        // main thread.
        Observable<Unit> googleClick = u0_2.a(mGoogle)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread());
        Disposable googleDisposable = googleClick
                .subscribe(new SocialSignInClickHandler(this,0), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(googleDisposable);

        // Handlers differ by class and by the int passed with the fragment: Google, mLine and
        // email share SocialSignInClickHandler with 0, 2 and 1.
        Disposable  loginDisposable =u0_2.a(mLine)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new SocialSignInClickHandler(this, 2), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(loginDisposable);

        Disposable facebookDisposable = u0_2.a(mFacebook)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new SocialSignInHandler(this,1), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(facebookDisposable);

        // Unlike the other entries, this label uses a plain click listener, so its taps are not
        // throttled.
        mLatestLogin.setOnClickListener(new ExitHintClickListener(this));
        Disposable emailDisposable = u0_2.a(mEmail)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new SocialSignInClickHandler(this,1), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(emailDisposable);

        // The analytics helper is told of the view only after all bindings and subscriptions are
        // in place.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
