/*
 * Shows a sign-in dialog with Google and Facebook buttons and reports the login outcome to
 * analytics, the host activity and an optional callback. onCreateView binds the views and
 * subscribes to the view model's result stream. onViewCreated then creates the loading dialog,
 * wires throttled button clicks to authManager.authorize and routes the auth manager's success
 * tokens into the view model's doGoogleLogin, doFacebookLogin or doLineLogin. Those calls'
 * outcomes come back through the result stream, which closes the loading dialog and this dialog.
 * The loading dialog and the disposables container are shared by both paths, and onDestroyView
 * clears the subscriptions.
 */
package com.evbetor.app.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.credentials.v_2
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.c_2
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.measurement.internal.SignInNavigation
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.authorization.SocialLoginViewModel
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import format.DateRangeFormatter
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.reader.ReaderTask
import group.deny.snsauth.AuthType
import group.deny.snsauth.SnsAuthConfig
import group.deny.snsauth.SnsAuthManager
import app.ui.dialogs.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import sc.ErrorInfo
import sc.ExtensionType
import rx.scheduler.RxSchedulers
import com.jakewharton.rxbinding3.view.clicks
import strings.toDisplayText
import elritix.io.component.widget.IconTextView

/**
 * Reads an optional "source_page" string argument, which is passed to login analytics.
 */
@SuppressLint("ValidFragment")
class NewLoginCommonHintDialog() : DialogFragment() {

    private var loginFacebookLayout: LinearLayout? = null
    private var loginGoogleLayout: LinearLayout? = null
    private var otherLoginText: TextView? = null
    private var hideButton: ImageView? = null

    private var dialogCommonTip: TextView? = null
    private var dialogCommonTipText: TextView? = null
    private var facebookLabel: IconTextView? = null
    private var googleLabel: IconTextView? = null

    /**
     * Created on first use with values from v_2; the same instance serves the result subscription
     * and the login calls, so their outcomes arrive on the stream observed in onCreateView.
     */
    private val mViewModel: SocialLoginViewModel by lazy {
        SocialLoginViewModel(v_2.r0(), v_2.m())
    }

    fun getViewModel(): SocialLoginViewModel {
        return mViewModel
    }

    /**
     * Built lazily on childFragmentManager; it is first touched in onViewCreated when its
     * callbacks are registered, so the fragment is attached by then.
     */
    private val authManager: SnsAuthManager by lazy {
        val config = SnsAuthConfig(childFragmentManager)
        config.setGoogleClientId("YOUR_GOOGLE_CLIENT_ID")
        config.setLineChannelId("YOUR_LINE_CHANNEL_ID")
        SnsAuthManager(childFragmentManager, config)
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the result subscription and the four click subscriptions so onDestroyView can drop
     * them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Runs only on the success branch, after the activity result is set and before this dialog
     * dismisses itself.
     */
    var onSuccessCallback: ReaderTask? = null
    private var sourcePage: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, this replaces the default with the "source_page" value, or null if
        // that key is absent.
        if (arguments != null) {
            sourcePage = arguments?.getString("source_page")
        }
    }


    /**
     * Uses a fullscreen loading theme; onStart then narrows the window's width.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.new_login_dialog, container, false)
        loginFacebookLayout = view.findViewById(R.id.login_facebook)
        loginGoogleLayout = view.findViewById(R.id.login_google)
        otherLoginText = view.findViewById(R.id.other_login)
        hideButton = view.findViewById(R.id.login_dialog_hide)
        dialogCommonTip = view.findViewById(R.id.dialog_common_tip)
        dialogCommonTipText = view.findViewById(R.id.dialog_common_tip_text)
        googleLabel = view.findViewById(R.id.login_google_label)
        facebookLabel = view.findViewById(R.id.login_facebook_label)

        requireActivity().setTitle(requireActivity().getString(R.string.login_page_title).toDisplayText())

        getViewModel().requestUserInfo()

        // Each item pairs an outcome object with an optional (isRegister, method) pair; isRegister
        // chooses between trackRegister and trackLogin, and the method string is their first
        // argument.
        @Suppress("UNCHECKED_CAST")
        val results = getViewModel().resultSubject as io.reactivex.subjects.Subject<Pair<Any?, Pair<Boolean, String?>?>>
        // All handling happens in doOnNext on the RxSchedulers scheduler; subscribe() only starts
        // the stream.
        disposables.addAll(results.hide().observeOn(RxSchedulers.getScheduler())
            .doOnNext { (error, state) ->

                when (error) {
                    is ExtensionType -> {
                        // ExtensionType is the success branch: the user id is recorded only if
                        // stateSubject already holds a value.
                        if (getViewModel().stateSubject.value != null) AnalyticsTracker.loginUser(
                            requireContext(), getViewModel().stateSubject.value!!.userId
                        )
                        if (state != null) {
                            if (state.first) {
                                AnalyticsTracker.trackRegister(state.second!!, null, true)
                            } else {
                                AnalyticsTracker.trackLogin(
                                    state.second!!, sourcePage!!, null, true
                                )
                            }
                        }
                        loadingDialog!!.dismiss()
                        c_2.l()
                        AppUtils.notifyLoginChanged(requireContext())
                        // Marks the host activity's result as OK so whoever started it can see
                        // that a login happened.
                        requireActivity().setResult(Activity.RESULT_OK)
                        onSuccessCallback?.run()
                        dismiss()
                    }

                    is ErrorInfo -> {
                        val errorMsg =
                            l_2.m(requireContext(), error.message, error.code)
                        i_2.u(requireContext(), errorMsg)
                        // The -1 and -2 codes both use the "n~" argument and every other code uses
                        // "s~", so code 500 gives format(500, "s~").
                        val errorCode = if (error.code == -2) {
                            DateRangeFormatter.format(error.code, "n~")
                        } else if (error.code == -1) {
                            DateRangeFormatter.format(error.code, "n~")
                        } else {
                            DateRangeFormatter.format(
                                error.code, "s~"
                            )
                        }
                        if (state != null) {
                            if (state.first) {
                                AnalyticsTracker.trackRegister(
                                    state.second!!, errorCode, false
                                )
                            } else {
                                AnalyticsTracker.trackLogin(
                                    state.second!!, sourcePage!!, errorCode, false
                                )
                            }
                        }
                        // The failure branch closes both dialogs without setting a result or
                        // running onSuccessCallback.
                        loadingDialog!!.dismiss()
                        dismiss()
                    }

                    else -> {

                    }
                }
            }.subscribe())

        return view
    }

    override fun onDestroyView() {
        // The loading dialog is closed first, before the view model's e() and before
        // disposables.clear() stops any further results.
        loadingDialog!!.dismiss()
        super.onDestroyView()
        getViewModel()?.e()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        val dialogd = dialog
        if (dialogd != null) {
            // 设置Dialog宽度
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            val window: Window = dialogd.window!!
            // Example: a 1080 px wide display gives 1080 × 0.776 = 838.08, truncated to 838 px,
            // while the height wraps the content.
            val width = (metrics.widthPixels * 0.776).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, after onCreateView has subscribed, so the result handler relies on it
        // already existing; touches outside cannot close it.
        loadingDialog = LoadingDialog(context).apply {
            setCanceledOnTouchOutside(false)
        }

        // throttleFirst passes the first tap and drops any others within 300 ms, so a double tap
        // starts only one authorization.
        val googleClicks = loginGoogleLayout!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.getScheduler())
        disposables.add(
            googleClicks.subscribe {
                // The loading dialog stays visible until the result stream or the auth manager's
                // cancel or failure callback closes it.
                loadingDialog!!.setMessage(getString(R.string.login_page_start_google))
                loadingDialog!!.show()
                authManager.authorize(AuthType.AUTH_TYPE_GOOGLE)
            }
        )

        val facebookClicks = loginFacebookLayout!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.getScheduler())
        disposables.add(facebookClicks.subscribe {
            loadingDialog?.setMessage(getString(R.string.login_page_loading))
            loadingDialog?.show()
            authManager.authorize(AuthType.AUTH_TYPE_FACEBOOK)
        })


        val otherClicks = otherLoginText!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.getScheduler())
        // This dialog closes first, then SignInNavigation.i is called with "other".
        disposables.add(otherClicks.subscribe {
            dismiss()
            LoginActivity.NO_REQUEST
            SignInNavigation.i(requireContext(), "other")
        })

        val hideClicks = hideButton!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.getScheduler())
        disposables.add(hideClicks.subscribe {
            dismiss()
        })

        dialogCommonTip!!.text =
            requireContext().getString(R.string.dialog_login_text_top).toDisplayText()
        dialogCommonTipText!!.text =
            requireContext().getString(R.string.dialog_login_text_mid).toDisplayText()
        facebookLabel!!.text =
            requireContext().getString(R.string.login_facebook).toDisplayText()
        googleLabel!!.text =
            requireContext().getString(R.string.login_google).toDisplayText()
        otherLoginText!!.text =
            requireContext().getString(R.string.dialog_login_other_way).toDisplayText()

        // 0 means Google Play services are available
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                requireContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == 0
        ) {
            loginGoogleLayout!!.visibility = View.VISIBLE
        } else {
            loginGoogleLayout!!.visibility = View.GONE
        }


        // A cancelled sign-in only closes the loading dialog, so this dialog stays open for
        // another try.
        authManager.setOnCancel { _, _ ->
            loadingDialog?.dismiss()
        }

        // Login failed
        authManager.setOnFailure { _, _ ->
            loadingDialog?.dismiss()
            // Errors from the auth manager itself show the link_in_failed string and leave this
            // dialog open.
            i_2.u(requireContext(), getString(R.string.link_in_failed))
        }
        authManager.setOnSuccess { map, type ->
            when (type) {
                AuthType.AUTH_TYPE_GOOGLE -> {
                    // The token falls back to the idToken when "token" is missing;
                    // {"idToken":"abc"} gives doGoogleLogin("abc", true), while {"token":"t"}
                    // gives ("t", false).
                    val idToken = map["idToken"] ?: ""
                    val accessToken = map["token"] ?: idToken
                    getViewModel().doGoogleLogin(accessToken, idToken.isNotEmpty())
                }

                AuthType.AUTH_TYPE_FACEBOOK -> {
                    val accessToken = map["token"] ?: ""
                    getViewModel().doFacebookLogin(accessToken)
                }

                // LINE results are forwarded as well, although this dialog only starts Google and
                // Facebook authorization.
                AuthType.AUTH_TYPE_LINE -> {
                    val accessToken = map["token"] ?: ""
                    getViewModel().doLineLogin(accessToken)
                }

                else -> {
                }
            }
        }
    }

}
