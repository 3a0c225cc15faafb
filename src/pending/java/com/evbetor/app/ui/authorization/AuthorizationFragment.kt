/*
 * Runs a phone-number sign-in screen where one submit button moves through three steps: a phone
 * check, then either password login or registration with a nickname, password and SMS code.
 * ButterKnife binds the views in onCreateView, and the presenter is built in onViewCreated. Every
 * Rx chain started here is handed to presenter.addDisposable, and presenter.detach is called from
 * onDestroyView. Repository results are observed on the main thread so their handlers can touch
 * views. The SMS button starts a two-minute CountDownChronometer whose listener re-enables it, and
 * resetForm clears the inputs and the countdown.
 */
package com.evbetor.app.ui.authorization

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.snackbar.Snackbar
import com.evbetor.app.BenefitsLoadListener
import com.evbetor.app.R
import com.evbetor.app.ui.RefreshAction
import com.evbetor.app.util.ViewUtils
import com.evbetor.app.widget.CountDownChronometer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.dialogs.LoadingDialog
import injection.AppConfig
import validation.PhoneUtils
import action.BackClickListener
import mapper.RecordDetailMapper
import subscription.SubscriptionListener
import rx.scheduler.SchedulerProvider
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/**
 * One form handles the phone check, login and registration. authMode picks which action a submit
 * performs.
 */
class AuthorizationFragment : Fragment(), AuthorizationPresenter.AuthView {

    companion object {
        const val defaultValue = 0
    }

    @BindView(R.id.authorization_register_area)
    lateinit var mRegisterArea: View
    @BindView(R.id.authorization_phone)
    lateinit var mPhone: EditText
    @BindView(R.id.authorization_nickname)
    lateinit var mNickname: EditText
    @BindView(R.id.authorization_kode)
    lateinit var mCode: TextView
    @BindView(R.id.authorization_password)
    lateinit var mPassword: EditText
    @BindView(R.id.authorization_kode_area)
    lateinit var mGetPassword: View
    @BindView(R.id.authorization_submit)
    lateinit var mSubmit: Button
    @BindView(R.id.authorization_password_area)
    lateinit var mPasswordArea: View
    @BindView(R.id.authorization_chronometer)
    lateinit var mChronometer: CountDownChronometer
    @BindView(R.id.authorization_password_toggle)
    lateinit var mPasswordToggle: ImageView

    /**
     * Assigned in onViewCreated, not onCreateView, so the click handlers and onDestroyView depend
     * on onViewCreated having run first.
     */
    lateinit var presenter: AuthorizationPresenter
    lateinit var loadingDialog: LoadingDialog
    /**
     * Because authMode starts at -1, the first submit only checks the phone number.
     */
    var authMode = -1
    /**
     * False while the password is masked; onPasswordToggle swaps the transformation first and
     * flips this flag afterwards.
     */
    var passwordVisible = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_auth, container, false)
        // Fills the lateinit @BindView fields and wires the @OnClick methods from root; reading
        // any bound field before this line would throw.
        ButterKnife.bind(this, root)
        loadingDialog = LoadingDialog(requireContext())
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone, and the disposables collected through addDisposable were
        // all registered on this presenter.
        presenter.detach()
    }

    @OnClick
    fun onSubmit(v: View?) {
        // The phone text is read untrimmed; in modes 1 and 0 it is sent as is, without
        // PhoneUtils.isValid being run again.
        val userPhone = mPhone.text.toString()
        // authMode: -1 before the phone is checked, 1 for login, 0 for registration
        when (authMode) {
            -1 ->
                if (PhoneUtils.isValid(userPhone)) {
                    // Success goes to AuthResultConsumer and failure to AuthCallback, both built
                    // with the presenter and the code 1.
                    presenter.addDisposable(
                        presenter.accountRepository.checkPhone(userPhone)
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(AuthResultConsumer(presenter, 1), AuthCallback(presenter, 1))
                    )
                } else {
                    showMessage(getString(R.string.error_phone))
                }
            1 -> {
                // At login, the only rule is that the trimmed password is not blank. There is no
                // length rule.
                val userPassword = mPassword.text.toString().trim { it <= ' ' }
                // A password of "   " trims to "" and shows error_password, while " ab " is sent
                // as "ab".
                if (TextUtils.isEmpty(userPassword)) {
                    showMessage(getString(R.string.error_password))
                } else {
                    // doOnSuccess runs before the success consumer passed to subscribe.
                    presenter.addDisposable(
                        presenter.accountRepository.login(userPhone, userPassword)
                            .observeOn(SchedulerProvider.mainThread())
                            .doOnSuccess(AuthResultConsumer(presenter, 0))
                            .subscribe(AuthCallback(presenter, 0), LoginErrorConsumer.INSTANCE)
                    )
                }
            }
            0 -> {
                // The trim lambda drops every char whose code is at or below a space, including
                // tabs and newlines, from both ends only.
                val userPassword = mPassword.text.toString().trim { it <= ' ' }
                val userNickname = mNickname.text.toString().trim { it <= ' ' }
                val userCode = mCode.text.toString().trim { it <= ' ' }
                // A registration password must be 6 to 16 characters after trimming. A 5- or
                // 17-character password is rejected.
                if (TextUtils.isEmpty(userPassword)
                    || userPassword.length > 16
                    || userPassword.length < 6
                ) {
                    // The checks run in the order password, nickname, code, so only the first
                    // failing rule shows a message per submit.
                    showMessage(getString(R.string.error_new_password))
                } else if (TextUtils.isEmpty(userNickname) || userNickname.matches(Regex("^\\d+.*"))) {
                    // Kotlin's matches needs the whole string to match, and ^\d+.* matches any
                    // text that starts with a digit, so "7up" is rejected while "up7" passes.
                    showMessage(getString(R.string.error_nickname))
                } else if (TextUtils.isEmpty(userCode)) {
                    showMessage(getString(R.string.error_code_required))
                } else {
                    // Success goes to RefreshAction and errors to AuthErrorConsumer with code 0;
                    // unlike login there is no doOnSuccess step.
                    presenter.addDisposable(
                        presenter.accountRepository.register(userPhone, userPassword, userCode, userNickname)
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(RefreshAction(presenter), AuthErrorConsumer(presenter, 0))
                    )
                }
            }
        }
    }

    @OnClick
    fun onPasswordToggle(v: View?) {
        // When visible, the password transformation is put back to mask the text; when hidden, a
        // null transformation shows the plain text.
        if (passwordVisible) {
            mPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            mPasswordToggle.setImageResource(R.drawable.ic_visibility_off_grey_24dp)
        } else {
            mPassword.transformationMethod = null
            mPasswordToggle.setImageResource(R.drawable.ic_visibility_grey_24dp)
        }
        passwordVisible = !passwordVisible
    }

    @OnClick
    fun onChronometer(v: View) {
        // The same PhoneUtils check as the first submit step, run on the untrimmed text.
        val userPhone = mPhone.text.toString()
        if (PhoneUtils.isValid(userPhone)) {
            presenter.addDisposable(
                presenter.accountRepository.sendSms(userPhone)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(SmsSentAction(presenter), AuthErrorConsumer(presenter, 1))
            )
            // The button is disabled and the two-minute (120000 ms) countdown starts only when the
            // number passes validation.
            v.isEnabled = false
            // setTime takes an absolute end time: with the clock at t ms, the end is t + 120000.
            mChronometer.setTime(System.currentTimeMillis() + 2 * 60000)
            mChronometer.start()
        } else {
            showMessage(getString(R.string.phone_invalid))
        }
    }

    fun resetForm() {
        // This runs on mPassword and mNickname only, the EditTexts whose editable text can be
        // cleared in place.
        mPassword.text.clear()
        mNickname.text.clear()
        // mCode is declared as a TextView, so it is emptied by assigning text rather than by
        // clear().
        mCode.text = ""
        // The running flag is cleared and stop() is called so the countdown halts. The button is
        // then enabled with its initial label.
        mChronometer.setStarted(false)
        mChronometer.isEnabled = true
        mChronometer.text = "获取验证码"
    }

    fun showMessage(message: String) {
        // Clicks on the root view are disabled while the message shows. LENGTH_INDEFINITE keeps
        // the snackbar visible until its action is tapped.
        ViewUtils.setClickable(requireView(), false)
        // Anchored to mPhone, the snackbar shows over this screen's layout; the OK action hands
        // the snackbar itself to BackClickListener.
        val snackbar = Snackbar.make(mPhone, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(getString(R.string.snackbar_action_ok), BackClickListener(snackbar))
        snackbar.show()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built before the subscriptions below, because each one is passed to
        // presenter.addDisposable.
        presenter = AuthorizationPresenter(AppConfig.accountApi(), this)

        mChronometer.onChronometerTickListener = object : CountDownChronometer.OnChronometerTickListener {
            override fun onTick(chronometer: CountDownChronometer) {
                // A tick that reads zero time left gets the same reset as onFinish, so the button
                // comes back either way.
                if (chronometer.getTime() == 0L) {
                    chronometer.isEnabled = true
                    chronometer.text = getString(R.string.send_code)
                }
            }

            // Restores the enabled button with the send_code label once the countdown ends.
            override fun onFinish(chronometer: CountDownChronometer) {
                chronometer.isEnabled = true
                chronometer.text = getString(R.string.send_code)
            }
        }

        // skip(1) drops the first emission. The 300 ms debounce on the main thread delivers only
        // the text present after typing pauses.
        presenter.addDisposable(
            mPhone.textChanges()
                .skip(1)
                .filter(RecordDetailMapper(this))
                .debounce(300L, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
                .subscribe(BenefitsLoadListener(this))
        )

        // throttleFirst passes the first tap and ignores further taps within the next 300 ms.
        presenter.addDisposable(
            mGetPassword.clicks()
                .throttleFirst(300L, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
                .subscribe(SubscriptionListener(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )

        // Reported after super and after the listeners and subscriptions are set up.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Each tracked override calls super first and then passes the event, with its argument
     * unchanged, to SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not just the first.
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility flag is passed through exactly as the framework supplied it.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
