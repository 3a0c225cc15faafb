/*
 * Lets a user set a new password after confirming a phone number with an SMS code. onCreate binds
 * the views, builds a non-cancelable loading dialog and a countdown on the send-code control, then
 * creates a presenter over the message repository and account API and subscribes to three of its
 * subjects on the main thread. The submit button and the code control both route through onClick,
 * which checks the input and starts a changePassword or sendSms request whose disposable the
 * presenter keeps. onDestroy disposes the activity's subscriptions and detaches the presenter.
 * showMessage hides the loading dialog before showing a snackbar.
 */
package com.evbetor.app.ui.account

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.snackbar.Snackbar
import com.evbetor.app.BaseActivity
import com.evbetor.app.BenefitsLoadListener
import com.evbetor.app.R
import com.evbetor.app.ui.RefreshAction
import com.evbetor.app.ui.RxUtils
import com.evbetor.app.util.ViewUtils
import com.evbetor.app.widget.CountDownChronometer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.dialogs.LoadingDialog
import injection.AppConfig
import validation.PhoneUtils
import benefits.BenefitsPresenter
import benefits.ChangePasswordSuccessAction
import benefits.PresenterErrorAction
import benefits.SendSmsSuccessAction
import data.AccountApi
import data.MessageRepository
import rx.scheduler.SchedulerProvider
import io.reactivex.internal.functions.Functions
import subscription.SubscriptionListener
import listener.BoutiqueItemListener

/**
 * Serves as the click listener for both the submit button and the countdown control, so onClick
 * tells them apart by view id.
 */
class ChangePassActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val defaultValue = 0
    }

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.change_password_phone)
    lateinit var mPhone: EditText
    @BindView(R.id.change_password_passw)
    lateinit var mPassw: EditText
    @BindView(R.id.change_password_code)
    lateinit var mCode: EditText
    @BindView(R.id.change_password_button)
    lateinit var mButton: Button
    @BindView(R.id.change_password_passw_toggle)
    lateinit var mPasswordToggle: ImageView
    @BindView(R.id.change_password_code_time)
    lateinit var mChronometer: CountDownChronometer

    lateinit var presenter: BenefitsPresenter
    lateinit var loadingDialog: LoadingDialog
    /**
     * When non-empty, this replaces the typed phone number in onClick for both requests.
     */
    var savedPhone: String? = null
    /**
     * Starts false, which matches the field's initial masked state; onPasswordToggle flips it
     * after each switch.
     */
    var passwordVisible = false
    /**
     * Read from the "reset" intent extra; when true the balance fetch in onCreate is skipped.
     */
    var resetMode = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pass)
        // Fills the @BindView fields, so it must run after setContentView and before any of those
        // fields is used.
        ButterKnife.bind(this, this.window.decorView)

        resetMode = intent.getBooleanExtra("reset", false)

        mToolbar.title = getString(R.string.account_reset_password_title)
        setSupportActionBar(mToolbar)
        // The !! relies on setSupportActionBar on the line above having installed the toolbar as
        // the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        loadingDialog = LoadingDialog(this)
        // The dialog cannot be dismissed by the user; it stays up until showMessage dismisses it.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setMessage("")

        mButton.setOnClickListener(this)
        mChronometer.setOnClickListener(this)
        // Both callbacks re-enable the control and restore the send-code label, one when a tick
        // reads zero time left and the other when the countdown ends.
        mChronometer.onChronometerTickListener = object : CountDownChronometer.OnChronometerTickListener {
            override fun onTick(chronometer: CountDownChronometer) {
                if (chronometer.getTime() == 0L) {
                    chronometer.isEnabled = true
                    chronometer.text = getString(R.string.send_code)
                }
            }

            override fun onFinish(chronometer: CountDownChronometer) {
                chronometer.isEnabled = true
                chronometer.text = getString(R.string.send_code)
            }
        }

        // init is called before any addDisposable call on the presenter.
        presenter = BenefitsPresenter(AppConfig.messageRepository(), AppConfig.accountApi())
        presenter.init()
        if (!resetMode) {
            // Balance errors go to PresenterErrorAction with 1, while sendSms errors below use 0.
            presenter.addDisposable(
                (presenter.messageRepository as MessageRepository).fetchBalance()
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(BoutiqueItemListener(presenter), PresenterErrorAction(presenter, 1))
            )
        }

        // Each subscription is added to disposables, which onDestroy disposes.
        disposables.add(RxUtils.combine(presenter.balanceSubject, presenter.balanceSubject)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(RefreshAction(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )

        disposables.add(RxUtils.combine(presenter.passwordSubject, presenter.passwordSubject)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(BenefitsLoadListener(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )

        disposables.add(RxUtils.combine(presenter.phoneSubject, presenter.phoneSubject)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(SubscriptionListener(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are disposed before the presenter is detached, so no main-thread callback
        // reaches this activity afterwards.
        disposables.dispose()
        presenter.detach()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val userPhone = mPhone.text.toString()
        // The trim removes leading and trailing characters at or below a space, so "  abc123 "
        // becomes "abc123" before the length check.
        val userPassw = mPassw.text.toString().trim { it <= ' ' }
        val userCode = mCode.text.toString()
        // The phone is validated only while its field is enabled; this check comes before the
        // branch on view id, so it applies to both controls.
        if (mPhone.isEnabled && !PhoneUtils.isValid(userPhone)) {
            ViewUtils.setClickable(v, false)
            showMessage(getString(R.string.error_phone))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        var phone = userPhone
        // For example, with savedPhone "5550100" and typed "123", the requests use "5550100".
        if (!TextUtils.isEmpty(savedPhone)) phone = savedPhone!!
        when (v.id) {
            R.id.change_password_button -> {
                if (TextUtils.isEmpty(userCode)) {
                    ViewUtils.setClickable(v, false)
                    showMessage(getString(R.string.error_code_empty))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // A five-character password such as "abc12" fails this check; six or more passes.
                if (TextUtils.isEmpty(userPassw) || userPassw.length < 6) {
                    ViewUtils.setClickable(v, false)
                    showMessage(getString(R.string.error_password_short))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The dialog is shown before the request starts and is dismissed when showMessage
                // runs.
                loadingDialog.show()
                presenter.addDisposable(
                    (presenter.accountRepository as AccountApi).changePassword(phone, userPassw, userCode)
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(ChangePasswordSuccessAction(presenter), SubscriptionListener(presenter))
                )
            }
            R.id.change_password_code_time -> {
                // Unlike changePassword, this chain has no observeOn, so the success and error
                // actions run on whatever thread the Single emits on.
                presenter.addDisposable(
                    (presenter.accountRepository as AccountApi).sendSms(phone)
                        .subscribe(SendSmsSuccessAction(presenter), PresenterErrorAction(presenter, 0))
                )
                // The control is disabled right away, and the tick listener in onCreate re-enables
                // it.
                v.isEnabled = false
                // The countdown ends 2 × 60000 = 120000 ms, two minutes, from the current time.
                mChronometer.setTime(System.currentTimeMillis() + 2 * 60000)
                mChronometer.start()
            }
        }
        // Reached on the successful paths; each early return above makes this tracking call
        // itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back; the return value still comes from the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    /**
     * Setting transformationMethod to null shows the password as plain text; the icon is changed
     * to match the new state.
     */
    @OnClick
    fun onPasswordToggle(v: View?) {
        if (passwordVisible) {
            mPassw.transformationMethod = PasswordTransformationMethod.getInstance()
            mPasswordToggle.setImageResource(R.drawable.ic_visibility_off_grey_24dp)
        } else {
            mPassw.transformationMethod = null
            mPasswordToggle.setImageResource(R.drawable.ic_visibility_grey_24dp)
        }
        passwordVisible = !passwordVisible
    }

    /**
     * Dismissing the loading dialog here lets every error and result message also close a pending
     * progress display.
     */
    fun showMessage(message: String) {
        loadingDialog.dismiss()
        val snackbar = Snackbar.make(window.decorView, message, Snackbar.LENGTH_SHORT)
        snackbar.show()
    }
}
