/*
 * Runs the social sign-in screen. Tapping Google, LINE or Facebook shows a loading dialog and
 * starts that provider's flow on mAuthManager. A success callback passes the returned token to
 * SocialLoginViewModel, while cancel or error only close the dialog. The view model reports
 * outcomes as pairs on resultSubject: a success records analytics, sets RESULT_OK and finishes the
 * activity, and a failure shows a message and records a failed login. Setup is paired with
 * teardown: bus registration in onAttach is undone in onDetach, and the receiver and Rx
 * subscriptions made with the view are released in onDestroyView.
 */
package com.evbetor.app.ui.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import appbus.BusProvider
import app.ui.binding.LoginOptionsBinding
import broadcast.LocalBroadcasts
import com.facebook.internal.u0
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.authorization.email.EmailLoginActivity
import com.evbetor.app.util.AppUtils
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import app.ui.dialogs.LoadingDialog
import errors.ErrorCodes
import eventbus.BusHelper
import eventbus.EventHandler
import eventbus.EventProducer
import eventbus.Subscribe
import group.deny.app.analytics.AnalyticsTracker
import group.deny.snsauth.AuthConfig
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import app.model2.User as UserInfo
import org.json.JSONObject
import playservices.ServicesAvailability
import playservices.ServicesVersion
import scheduler.UiSchedulers
import sc.ErrorInfo
import sc.ExtensionType
import util.StringUtils
import viewevents.ViewClicks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

class SocialSignInFragment : Fragment(), ScreenAutoTracker {

    private val mViewModel by lazy { SocialLoginViewModel(v_2.r0(), v_2.m()) }
    /**
     * Built lazily from context, which is null before attach; it is first touched in onCreateView
     * or onViewCreated, when the fragment is attached.
     */
    private val mDialog by lazy { LoadingDialog(context) }
    private val mReceiver by lazy { WeChatLoginReceiver(this) }
    /**
     * Holds the result subscription and every click subscription; it is cleared in onDestroyView
     * so no callback reaches a destroyed view or a finished activity.
     */
    private val mDisposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Read from the hosting activity's intent and sent with login analytics; it falls back to
     * "other" when the extra is absent.
     */
    private val source by lazy { requireActivity().intent.getStringExtra("source_page") ?: "other" }
    /**
     * Built on childFragmentManager, so the first access must come after the fragment is attached;
     * onCreateView installs its callbacks before any click can call startAuth.
     */
    internal val mAuthManager by lazy {
        val fragmentManager = childFragmentManager
        val builder = AuthConfig(fragmentManager)
        val googleClientId = "GOOGLE_CLIENT_ID_PLACEHOLDER"
        builder.googleClientId = googleClientId
        builder.lineChannelId = "LINE_CHANNEL_ID_PLACEHOLDER"
        AuthManager(fragmentManager, builder)
    }
    private lateinit var mBinding: LoginOptionsBinding

    val viewModel get() = mViewModel

    val dialog get() = mDialog

    /**
     * A single-value enum used only as an event type, so that onLoginSuccessReceive is matched by
     * the bus.
     */
    enum class LoginSuccessEvent {
        EVENT;
    }

    override fun getScreenUrl(): String = "login"

    /**
     * The backslash keeps Kotlin from treating $title as a string template, so the key is the
     * literal "$title".
     */
    override fun getTrackProperties(): JSONObject = AdUtils.createJsonObject("\$title", "login")

    // Registers this fragment's producers and subscribers on the event bus.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bus = BusProvider.get()
        (bus.e as BusHelper).enforce(bus)
        val finder = bus.f_3 as BusHelper
        // Producers are registered before subscribers, so a handler found in the second pass can
        // be paired with a producer from this same object.
        val producers = finder.findProducers(this) as Map<Class<*>, EventProducer>
        val producersByType = bus.c as ConcurrentHashMap<Class<*>, EventProducer>
        val handlersByType = bus.b as ConcurrentHashMap<Class<*>, MutableSet<EventHandler>>
        for (type in producers.keys) {
            val producer = producers.getValue(type)
            // putIfAbsent makes a second producer for the same event type fail instead of silently
            // replacing the first one.
            if (producersByType.putIfAbsent(type, producer) != null) {
                throw IllegalArgumentException(
                    "Producer method for type $type found on type ${SocialSignInFragment::class.java}, but already registered by type ${SocialSignInFragment::class.java}."
                )
            }
            // Handlers registered earlier for this type are each paired with the new producer as
            // soon as it appears.
            val handlers = handlersByType[type]
            if (handlers != null && handlers.isNotEmpty()) {
                for (handler in handlers) {
                    androidx.work.impl.EventBusHelper.b(handler, producer)
                }
            }
        }
        val subscribers = finder.findSubscribers(this) as Map<Class<*>, Set<EventHandler>>
        for (type in subscribers.keys) {
            var handlers: MutableSet<EventHandler>? = handlersByType[type]
            // If another thread stores a set between the get and putIfAbsent, that stored set is
            // used, so both registrations share one set.
            if (handlers == null) {
                handlers = CopyOnWriteArraySet()
                val existing = handlersByType.putIfAbsent(type, handlers)
                if (existing != null) {
                    handlers = existing
                }
            }
            // addAll returns false only when none of the handlers were new, so attaching the same
            // instance twice throws instead of registering it again.
            if (!handlers.addAll(subscribers.getValue(type))) {
                throw IllegalArgumentException("Object already registered.")
            }
        }
        // Each subscribed type that already has a valid producer has its handlers paired with it
        // at once; the loop stops as soon as the producer becomes invalid.
        for ((type, typeHandlers) in subscribers) {
            val producer = producersByType[type]
            if (producer != null && producer.valid) {
                for (handler in typeHandlers) {
                    if (!producer.valid) {
                        break
                    }
                    if (handler.valid) {
                        androidx.work.impl.EventBusHelper.b(handler, producer)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sx_sign_in_frag2, container, false)
        mBinding = LoginOptionsBinding.bind(view)
        val language = context?.resources?.configuration?.locale.toString()

        requireActivity().setTitle(StringUtils.localize(getString(R.string.login_page_title)))

        // Requested here because the success branch below reads currentUser to tag the logged-in
        // user in analytics.
        viewModel.requestUserInfo()

        val intent = IntentFilter()
        // Registered on every view creation and unregistered in onDestroyView, so each register
        // call is matched by exactly one unregister.
        intent.addAction("WECHAT_LOGIN")
        LocalBroadcasts.get(requireContext()).register(mReceiver, intent)

        val resultSubject = viewModel.resultSubject
        val observed = androidx.work.impl.d_2.h(resultSubject, resultSubject, "hide(...)")
            .observeOn(UiSchedulers.main())
        mDisposables.addAll(
            io.reactivex.internal.operators.observable.k_2(
                observed,
                { item: Any ->
                    val (state, data) = item as Pair<*, *>
                    // The item is a pair whose first value is either ExtensionType (success) or
                    // ErrorInfo (failure). Its second value, when present, is a (Boolean, String)
                    // pair whose string is passed to analytics.
                    if (state is ExtensionType) {
                        val user = viewModel.currentUser.value as UserInfo?
                        if (user != null) {
                            AnalyticsTracker.loginUser(requireContext(), user.userId)
                        }
                        val pair = data as Pair<Boolean, String>?
                        if (pair != null) {
                            // A true flag is recorded as a registration and false as a login
                            // carrying source; for example (false, "google") calls trackLogin with
                            // "google" and the source page.
                            if (pair.first) {
                                AnalyticsTracker.trackRegister(pair.second, null, true)
                            } else {
                                AnalyticsTracker.trackLogin(pair.second, source, null, true)
                            }
                        }
                        dialog.dismiss()
                        com.bumptech.glide.c_2.l()
                        AppUtils.notifyLoginChanged(requireContext())
                        // RESULT_OK is set before finish so that the calling activity receives it.
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    } else if (state is ErrorInfo) {
                        dialog.dismiss()
                        val message = com.facebook.appevents.l_2.m(requireContext(), state.message, state.code)
                        com.facebook.appevents.i_2.u(requireContext(), message)
                        // Codes -1 and -2 are formatted with the "n~" tag and every other code
                        // with "s~"; for example code 500 is formatted with "s~".
                        val reason = when (state.code) {
                            -2, -1 -> ErrorCodes.format(state.code, "n~")
                            else -> ErrorCodes.format(state.code, "s~")
                        }
                        val pair = data as Pair<Boolean, String>?
                        if (pair != null) {
                            AnalyticsTracker.trackLogin(pair.second, source, reason, false)
                        }
                    }
                },
                io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION
            ).subscribe()
        )

        val authManger = mAuthManager
        // Cancel and error only close the dialog, so the user stays on this screen and can pick a
        // provider again.
        authManger.onCancel = { _: Int, _: AuthType -> dialog.dismiss() }

        authManger.onError = { _: Int, _: AuthType ->
            dialog.dismiss()
            val context = requireContext()
            com.facebook.appevents.i_2.u(context, getString(R.string.sign_in_failed))
        }

        authManger.onSuccess = { token: Map<String, String>, authType: AuthType ->
            when (authType) {
                AuthType.AUTH_TYPE_GOOGLE -> {
                    // A missing idToken becomes an empty string. The call then uses "token" if
                    // present, or else the idToken, and the flag is true only when an idToken was
                    // returned. For example, {idToken="abc"} gives ("abc", true), and an empty map
                    // gives ("", false).
                    val sign = token["idToken"] ?: ""
                    viewModel.doGoogleLogin(
                        token["token"] ?: sign, sign.isNotEmpty()
                    )
                }
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    // A missing token is passed on as an empty string rather than skipping the
                    // call.
                    viewModel.doFacebookLogin(token["token"] ?: "")
                }
                AuthType.AUTH_TYPE_LINE -> {
                    viewModel.doLineLogin(token["token"] ?: "")
                }

                else -> Unit
            }
        }

        mBinding.loginFacebook.text = StringUtils.localize(getString(R.string.login_facebook))
        mBinding.loginGoogle.text = StringUtils.localize(getString(R.string.login_google))
        mBinding.loginHistory.text = StringUtils.localize(getString(R.string.login_history))
        mBinding.signInOtherTitle.text = StringUtils.localize(getString(R.string.login_other))
        mBinding.tvLineLogin.text = StringUtils.localize(getString(R.string.tv_line_login))
        mBinding.tvLoginEmail.text = StringUtils.localize(getString(R.string.tv_login_email))


        try {
            mBinding.loginGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            mBinding.loginGoogle.visibility = View.GONE
        }
        // Google sign-in is only offered when Play services are available.
        if (ServicesAvailability.sharedInstance.checkAvailability(
                requireContext(),
                ServicesVersion.VERSION_CODE
            ) == 0
        ) {
            mBinding.loginGoogle.visibility = View.VISIBLE
        } else {
            mBinding.loginGoogle.visibility = View.GONE
        }

        // mBinding is assigned above and returned here; it is lateinit, so its views can be read
        // only after this method has run.
        return mBinding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touching outside the dialog won't close it while a provider flow is running; it is
        // closed by the auth callbacks or the result handler.
        dialog.setCanceledOnTouchOutside(false)
        mBinding.loginHistory.paint.isUnderlineText = true
        val color = Color.parseColor("#FE5353")
        val hint = StringUtils.localize(getString(R.string.login_terms_hint))
        val text = SpannableStringBuilder(hint)

        val span1 = AgreementSpan(color, this, 0)
        // The offsets are fixed character positions: agreement 0 covers characters 10 to 13, and
        // agreement 1 covers character 16 to the end. The localized hint must therefore be at
        // least 16 characters long, or setSpan throws.
        text.setSpan(span1, 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val span2 = AgreementSpan(color, this, 1)
        text.setSpan(span2, 16, hint.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is needed for the clickable spans above to receive taps.
        mBinding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        mBinding.loginHint.text = text
        mBinding.loginHint.minLines = 5

        // throttleFirst keeps only the first click in each 300 ms window, so two taps 100 ms apart
        // start one Google flow, not two.
        val onSubscribe = ViewClicks.clicks(mBinding.loginGoogle).throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(UiSchedulers.main())
            .subscribe({
                dialog.setMessage(getString(R.string.login_page_start_google))
                dialog.show()
                mAuthManager.startAuth(AuthType.AUTH_TYPE_GOOGLE)
            }, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        mDisposables.add(onSubscribe)

        mDisposables.add(
            ViewClicks.clicks(mBinding.loginLine).throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(UiSchedulers.main())
                .subscribe({
                    dialog.setMessage(getString(R.string.login_page_loading))
                    dialog.show()
                    mAuthManager.startAuth(AuthType.AUTH_TYPE_LINE)
                }, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )

        mDisposables.add(
            ViewClicks.clicks(mBinding.loginFacebook).throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(UiSchedulers.main())
                .subscribe({
                    dialog.setMessage(getString(R.string.login_page_loading))
                    dialog.show()
                    mAuthManager.startAuth(AuthType.AUTH_TYPE_FACEBOOK)
                }, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )

        mBinding.loginHistory.setOnClickListener(u0(this, 8))


        mDisposables.add(
            ViewClicks.clicks(mBinding.loginEmail).throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(UiSchedulers.main())
                .subscribe({
                    val context = requireContext()
                    val intent = Intent(context, EmailLoginActivity::class.java)
                    // The opened screen is told it was reached from this page by setting its
                    // source_page to "login".
                    intent.putExtra("key", "login_no_email")
                    intent.putExtra("source_page", "login")
                    context.startActivity(intent)
                }, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    override fun onResume() {
        super.onResume()
        resources.configuration.locale.toString()
    }

    // Unregisters this fragment's producers and subscribers from the event bus.
    override fun onDetach() {
        super.onDetach()
        val bus = BusProvider.get()
        (bus.e as BusHelper).enforce(bus)
        val finder = bus.f_3 as BusHelper
        // Each producer found on this object must be the exact one registered for its type;
        // otherwise detaching throws. Matched producers are removed and marked invalid so they are
        // no longer used.
        for ((type, producer) in finder.findProducers(this) as Map<Class<*>, EventProducer?>) {
            val producersByType = bus.c as ConcurrentHashMap<Class<*>, EventProducer>
            val registered = producersByType[type]
            if (producer == null || producer != registered) {
                throw IllegalArgumentException(
                    "Missing event producer for an annotated method. Is ${SocialSignInFragment::class.java} registered?"
                )
            }
            producersByType.remove(type)!!.valid = false
        }
        for ((type, handlers) in finder.findSubscribers(this) as Map<Class<*>, Collection<EventHandler>>) {
            val registered = (bus.b as ConcurrentHashMap<Class<*>, MutableSet<EventHandler>>)[type]
            // Every handler found on this object must still be in the registered set for its type,
            // or detaching throws.
            if (registered == null || !registered.containsAll(handlers)) {
                throw IllegalArgumentException(
                    "Missing event handler for an annotated method. Is ${SocialSignInFragment::class.java} registered?"
                )
            }
            for (handler in registered) {
                if (handlers.contains(handler)) {
                    // Handlers are marked invalid before they are removed, so a handler that is
                    // still referenced elsewhere is flagged as no longer valid.
                    handler.valid = false
                }
            }
            registered.removeAll(handlers)
        }
    }


    override fun onDestroyView() {
        // The dialog is dismissed first so that it does not outlive the view it was shown over.
        dialog.dismiss()
        super.onDestroyView()
        viewModel.e()
        mDisposables.clear()
        // This undoes the registration made in onCreateView and uses the same receiver instance.
        LocalBroadcasts.get(requireContext()).unregister(mReceiver)
    }

    @Subscribe
    fun onLoginSuccessReceive(eventType: LoginSuccessEvent) {
        requireActivity().finish()
    }

}
