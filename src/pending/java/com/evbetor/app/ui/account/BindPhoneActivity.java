/*
 * Lets the user bind a phone number with an SMS code. onCreate binds the views, sets up a
 * non-cancelable loading dialog and the countdown, then builds a BindPhonePresenter and subscribes
 * to two of its subjects. Any emission on mBindSubject finishes the activity, and each
 * mMessageSubject string goes to showMessage, which hides the dialog. onClick checks the phone
 * number, then either requests an SMS and starts a 120-second countdown, or shows the dialog and
 * calls bindMobile, adding each request to the presenter's disposables. onDestroy calls e() on the
 * presenter's compositeDisposable and on disposables.
 */
package com.evbetor.app.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import b2.b.c0.a;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.BaseActivity;
import com.evbetor.app.widget.CountDownChronometer;
import com.mirotro.academy.R;

import com.elritix.common.config.LanguageConfig;
import core.feature.main.ui.account.BindErrorConsumer;
import core.feature.main.ui.account.BindPhonePresenter;
import core.feature.main.ui.account.BindSuccessConsumer;
import core.feature.main.ui.account.SendSmsErrorConsumer;
import core.feature.main.ui.account.SendSmsSuccessConsumer;
import core.feature.main.widget.LoadingDialog;

import i.m.a.c.e.m.v.AppHelpers;

import io.reactivex.internal.functions.Functions;

import j2.b.f.a.r.c.x1_2;

import java.util.Locale;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.bind_phone_number)
    public EditText mPhone;

    @BindView(R.id.bind_code)
    public EditText mCode;

    @BindView(R.id.bind_code_chronometer)
    public CountDownChronometer mChronometer;

    @BindView(R.id.bind_submit)
    public Button mButton;

    public BindPhonePresenter presenter;
    /**
     * This is the default locale, and each onResume replaces it based on the configured language.
     */
    public Locale locale = Locale.TAIWAN;

    // loading dialog
    public LoadingDialog loadingDialog;

    public a disposables = new a();
    public a2.a.b.b messageDisposables = new a2.a.b.b();

    public static void start(Context context) {
        i.d.c.a.a.S(context, BindPhoneActivity.class);
    }

    public void showMessage(String message) {
        // This also ends any wait for a bind, since in this class this is the only place the
        // loading dialog is dismissed.
        loadingDialog.dismiss();

        Snackbar.make(getWindow().getDecorView(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_act);
        ButterKnife.bind(this);

        mToolbar.setTitle(AppHelpers.K2(getString(R.string.bind_toolbar_title)));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new LoadingDialog(this);
        // Back and outside touches cannot cancel the dialog, so it stays up until showMessage
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingText(getString(R.string.bind_binding_hint));

        mButton.setOnClickListener(this);
        mChronometer.setOnClickListener(this);

        // 倒计时器设置
        mChronometer.setOnChronometerTickListener(new CountDownChronometer.OnTickListener() {
            @Override
            public void onCountDownFinish(CountDownChronometer chronometer) {
                chronometer.setEnabled(true);
                chronometer.setText(AppHelpers.K2(getString(R.string.bind_code_hint)));
            }

            @Override
            public void onCountDownTick(CountDownChronometer chronometer) {
                boolean end = chronometer.getTime() == 0;
                if (end) {
                    chronometer.setEnabled(true);
                    chronometer.setText(AppHelpers.K2(getString(R.string.bind_code_hint)));
                }
            }
        });

        presenter = new BindPhonePresenter(x1_2.s(), x1_2.c());

        // 绑定返回事件
        b2.b.c0.b bindDisposable = i.d.c.a.a.f(presenter.mBindSubject, "mBindSubject.hide()")
                .m(b2.b.b0.b.a.b())
                .q(bind -> finish(), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.b(bindDisposable);

        // 绑定返回消息
        b2.b.c0.b messageDisposables = i.d.c.a.a.f(presenter.mMessageSubject, "mMessageSubject.hide()")
                .m(b2.b.b0.b.a.b())
                .q(this::showMessage, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The local above shares the field's name but is a separate variable. Both subscriptions
        // go into disposables, and the field is used only in onResume.
        disposables.b(messageDisposables);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.compositeDisposable.e();
        disposables.e();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any language other than zh-cn selects Locale.TAIWAN.
        if (LanguageConfig.getLanguage().equals("zh-cn")) {
            locale = Locale.CHINA;
        } else {
            locale = Locale.TAIWAN;
        }
        // On every resume, the chosen locale and this activity go to messageDisposables.d, and the
        // Context it returns goes to messageDisposables.c.
        Context context = messageDisposables.d(locale, this);
        messageDisposables.c(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow, enabled in onCreate, closes the screen the same way as back.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        String phone = mPhone.getText().toString();
        String code = mCode.getText().toString();
        // The phone check runs before the switch, so an invalid number blocks both sending a code
        // and submitting, and shows the bind_correct_phone_hint text.
        if (!x1_2.w1(phone)) {
            AppHelpers.H1(v, false);
            String message = getString(R.string.bind_correct_phone_hint);
            showMessage(message);
            return;
        }
        switch (v.getId()) {
            case R.id.bind_code_chronometer: {
                b2.b.c0.b smsDisposable = presenter.authRepository.sendSms(phone)
                        .m(new SendSmsSuccessConsumer(presenter), new SendSmsErrorConsumer<>(presenter));
                presenter.addDisposable(smsDisposable);

                // Here v is the chronometer, and it stays disabled until the countdown reaches
                // zero. The target is an absolute wall-clock time 120000 ms from now.
                v.setEnabled(false);
                mChronometer.setTime(System.currentTimeMillis() + 120 * 1000);
                mChronometer.start();
                break;
            }
            case R.id.bind_submit: {
                // An empty code stops the submission before the dialog is shown. This Snackbar is
                // anchored on the button rather than on the window.
                if (TextUtils.isEmpty(code)) {
                    AppHelpers.H1(v, false);
                    Snackbar.make(v, getString(R.string.bind_correct_phone_code), Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The dialog stays up until showMessage runs or an mBindSubject emission finishes
                // the activity.
                loadingDialog.show();
                b2.b.c0.b bindDisposable = presenter.userRepository.bindMobile(phone, code)
                        .m(new BindSuccessConsumer(presenter), new BindErrorConsumer<>(presenter));
                presenter.addDisposable(bindDisposable);
                break;
            }
        }
    }
}
