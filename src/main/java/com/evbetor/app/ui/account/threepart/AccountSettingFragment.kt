/*
 * Shows which sign-in methods (email, Google, Facebook, LINE, Apple) are linked to the user's
 * account, and lets the user link or unlink them. Taps on the rows either open an email screen,
 * start a social sign-in through SnsAuthManager, or ask to confirm an unlink. The view model's
 * streams drive the screen: refreshState and bindPlatformsState redraw the platform rows,
 * requestState redraws the email row, and the bind and unbind streams also drive a shared loading
 * dialog. The per-platform flags and bindCount are written by these redraws and read by the click
 * handlers, so a tap always acts on the last list received.
 */
package com.evbetor.app.ui.account.threepart

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import billing.BillingCallbackHolder
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ui.account.email.AccountEmailFragment
import com.evbetor.app.ui.account.email.GoWhere
import com.evbetor.app.ui.account.email.threepart.AccountSettingViewModel
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import app.ui.binding.AccountLinkBinding
import group.deny.snsauth.AuthType
import group.deny.snsauth.SnsAuthBuilder
import group.deny.snsauth.SnsAuthManager
import app.util4.TaggedHolder
import app.model.BindAccount
import app.model.UserInfo
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState

/**
 * Also a screen-tracking target: the three overrides below give its screen URL, tracking
 * properties and page name.
 */
class AccountSettingFragment : BaseBindingVbFragment<AccountLinkBinding>(), ScreenAutoTracker {
    /**
     * Created in onViewCreated, so any use before that, including through mLoadingDialog, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Set only by setUpUser; showUnbindConfirm checks isInitialized before reading it.
     */
    private lateinit var userInfo: UserInfo
    /**
     * Size of the last list passed to setUpBindAccounts, with 0 for null; duplicate entries each
     * count.
     */
    private var bindCount = 0

    /**
     * Each flag is true once its platform appears in a received list, and picks tap behaviour:
     * bound rows offer unlinking, unbound rows start linking.
     */
    private var facebookBound = false
    private var googleBound = false
    private var appleBound = false
    private var lineBound = false
    private var emailBound = false

    /**
     * Milliseconds between a bind or unbind success and the message handed to the handler's
     * callback.
     */
    private val delay: Long = 400

    /**
     * Messages sent here reach LoadingDismissCallback, which holds this fragment; what = 1 follows
     * a bind success and what = 0 an unbind success.
     */
    private val handler: Handler = Handler(LoadingDismissCallback(this))

    /**
     * Scoped to this fragment, so the same view model comes back after the view is rebuilt.
     */
    private val viewModel: AccountSettingViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(0)).get(AccountSettingViewModel::class.java)
    }
    /**
     * Built on first access; the apply block in onViewCreated forces that, so the auth callbacks
     * are set before any sign-in can start.
     */
    private val authManager: SnsAuthManager by lazy {
        SnsAuthManager(
            childFragmentManager,
            SnsAuthBuilder(childFragmentManager).apply {
                this.googleClientId = "YOUR_GOOGLE_CLIENT_ID"
                this.lineChannelId = "YOUR_LINE_CHANNEL_ID"
            }
        )
    }

    // Platform of the account currently being unbound
    var unbindType: String = ""

    // The names the click listeners and callbacks (AccountBindClickListener, PageListener,
    // LoadingDismissCallback) use.
    val mLoadingDialog get() = loadingDialog
    /**
     * Property delegation to unbindType: reading or writing currentBindType reads or writes the
     * same field. This class never assigns it itself.
     */
    var currentBindType: String by this::unbindType
    fun getAccountViewModel() = viewModel
    val isFacebookBound get() = facebookBound
    val isGoogleBound get() = googleBound
    val isAppleBound get() = appleBound
    val isLineBound get() = lineBound
    val isEmailBound get() = emailBound
    /**
     * Reading this creates authManager if nothing has yet, since lazyOf wraps the
     * already-evaluated value.
     */
    val snsAuth get() = lazyOf(authManager)
    /**
     * Same path as a row tap, including the check that another sign-in would remain.
     */
    fun showUnbindDialog(bindType: String) = showUnbindConfirm(bindType)

    override fun getScreenUrl(): String {
        return "account_settings"
    }

    override fun getTrackProperties(): JSONObject? {
        // The backslash keeps "$title" literal instead of a string template.
        return JSONObject().put("\$title", "account_settings")
    }

    override fun getPageName(): String {
        return ""
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountLinkBinding {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // root itself.
        return AccountLinkBinding.bind(
            inflater.inflate(
                R.layout.fragment_account_settings, container, false
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any delayed message still pending, so the callback cannot reach this fragment's
        // views after they are gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a new dialog, centred in its window and cancelable by the user.
        loadingDialog = LoadingDialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        loadingDialog.isShown = true
        loadingDialog.setCancelable(true)
        val window: Window? = loadingDialog.window
        window?.setGravity(Gravity.CENTER)
        binding!!.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        // Uses add, not replace, so this screen stays under the email screen and comes back on
        // pop. A bound email goes to the change flow, otherwise to linking a new one.
        binding!!.emailSwitch.setOnClickListener {
            if (emailBound) {
                parentFragmentManager.beginTransaction()
                    .add(R.id.fragment_container,
                        AccountEmailFragment.newInstance(GoWhere.CHANGE_EMAIL), "change_email")
                    .addToBackStack("change_email")
                    .commit()
            } else {
                parentFragmentManager.beginTransaction()
                    .add(R.id.fragment_container,
                        AccountEmailFragment.newInstance(GoWhere.EMAIL), "email")
                    .addToBackStack("email")
                    .commit()
            }
        }
        binding!!.googleSwitch.setOnClickListener {
            if (googleBound) {
                showUnbindConfirm("google")
            } else {
                authManager.startSnsAuth(requireActivity(), AuthType.AUTH_TYPE_GOOGLE)
            }
        }
        // Apple has no linking path here: a tap does something only when Apple is already bound.
        binding!!.appleSwitch.setOnClickListener {
            if (appleBound) {
                showUnbindConfirm("apple")
            }
        }
        binding!!.lineSwitch.setOnClickListener {
            if (lineBound) {
                showUnbindConfirm("line")
            } else {
                authManager.startSnsAuth(requireActivity(), AuthType.AUTH_TYPE_LINE)
            }
        }
        binding!!.facebookSwitch.setOnClickListener {
            if (facebookBound) {
                showUnbindConfirm("facebook")
            } else {
                authManager.startSnsAuth(requireActivity(), AuthType.AUTH_TYPE_FACEBOOK)
            }
        }

        // All results are observed on RxSchedulers.getScheduler() because the handlers touch views
        // and the dialog.
        this.disposables.addAll(
            viewModel.refreshState.hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe { this.setUpBindAccounts(it) },
            viewModel.bindPlatformsState.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext { pair ->
                    when (pair.state) {
                        // Linking started: the dialog shows the in-progress message.
                        GenreLoadingState.LOADING -> {
                            loadingDialog.setMessage(getString(R.string.account_link_to_bind_ing))
                            loadingDialog.isShown = false
                            loadingDialog.show()
                        }

                        // Linking finished: the data is taken as the new bound-account list and
                        // redraws the rows.
                        ExtensionType -> {
                            loadingDialog.setMessage(getString(R.string.account_bind_success))
                            loadingDialog.show()
                            com.facebook.appevents.i_2.u(requireContext(), getString(R.string.account_bind_success))
                            setUpBindAccounts(pair.data as List<BindAccount>?)
                            // The message goes out 400 ms later, which leaves the success text on
                            // screen until then.
                            handler.sendMessageDelayed(Message().apply { what = 1 }, delay)
                        }

                        else -> if (pair.state is ErrorInfo) {
                            // Only ErrorInfo states are handled; any other state falls through and
                            // changes nothing.
                            val errorInfo = pair.state as ErrorInfo
                            val error =
                                com.facebook.appevents.l_2.m(requireContext(), errorInfo.message, errorInfo.code)
                            com.facebook.appevents.i_2.u(requireContext(), error)
                            loadingDialog.setMessage(error)
                            // The error text is set on the dialog just before it closes.
                            loadingDialog.dismiss()
                        }
                    }
                }
                .subscribe(),
            viewModel.unbindPlatformState.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext { pair ->
                                when (pair.state) {
                                    // Unlinking started: same dialog, with the unlinking message.
                                    GenreLoadingState.LOADING -> {
                                        loadingDialog.setMessage(
                                            getString(R.string.account_link_to_unbind_ing)
                                        )
                                        loadingDialog.show()
                                    }

                                    ExtensionType -> {
                                        loadingDialog.setMessage(getString(R.string.account_link_to_unbind_success))
                                        loadingDialog.show()
                                        // Redraws from the view model's list first. A non-empty
                                        // list never clears a row, so the unlinked platform is
                                        // reset by hand in the when block below.
                                        setUpBindAccounts(viewModel.bindAccounts)
                                        com.facebook.appevents.i_2.u(requireContext(), getString(R.string.account_unbind_success))
                                        if (unbindType == "apple") {
                                            binding!!.linkToApple.visibility = View.GONE
                                            binding!!.linkToAppleLine.visibility = View.GONE
                                        }
                                        // The branch is picked by unbindType. For example, after
                                        // unlinking "line" lineBound becomes false, so the next
                                        // LINE tap starts a sign-in instead of an unlink.
                                        when (unbindType) {
                                            "google" -> {
                                                googleBound = false
                                                binding!!.googleName.text =
                                                    getString(R.string.user_nickname)
                                                binding!!.googleBindStateBg.setBackgroundResource(
                                                    R.drawable.bg_bind_state_unlink
                                                )
                                                binding!!.googleBindState.text =
                                                    getString(R.string.account_link_bind)
                                                binding!!.googleBindState.setTextColor(
                                                    Color.parseColor(
                                                        "#FE5353"
                                                    )
                                                )
                                            }

                                            "apple" -> {
                                                binding!!.linkToApple.visibility = View.GONE
                                            }

                                            "facebook" -> {
                                                facebookBound = false
                                                binding!!.facebookName.text =
                                                    getString(R.string.user_nickname)
                                                binding!!.facebookBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_unlink)
                                                binding!!.facebookBindState.text = getString(R.string.account_link_bind)
                                                binding!!.facebookBindState.setTextColor(
                                                    Color.parseColor("#FE5353")
                                                )
                                            }

                                            "line" -> {
                                                lineBound = false
                                                binding!!.lineName.text =
                                                    getString(R.string.user_nickname)
                                                binding!!.lineBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_unlink)
                                                binding!!.lineBindState.text =
                                                    getString(R.string.account_link_bind)
                                                binding!!.lineBindState.setTextColor(
                                                    Color.parseColor(
                                                        "#FE5353"
                                                    )
                                                )
                                            }
                                        }
                                        // After 400 ms the handler's callback receives what = 0.
                                        val msg: Message = Message()
                                        msg.what = 0
                                        handler.sendMessageDelayed(msg, delay)
                                    }

                                    else -> if (pair.state is ErrorInfo) {
                                        val errorInfo = pair.state as ErrorInfo
                                        val error = com.facebook.appevents.l_2.m(
                                            requireContext(),
                                            errorInfo.message, errorInfo.code
                                        )
                                        // The error goes into a result dialog, and the loading
                                        // dialog closes only if it is still showing.
                                        UnbindResultDialog().also {
                                            it.bindType = error
                                            it.unbindCallback = TaggedHolder(it, 23)
                                        }.show(childFragmentManager, "UnbindResultDialog")

                                        if (loadingDialog.isShowing) {
                                            loadingDialog.dismiss()
                                        }
                                    }
                                }
                            }
                .subscribe(),
            viewModel.requestState.hide()
                .observeOn(RxSchedulers.getScheduler()).subscribe { this.setUpUser(it) }
        )

        // Cancel and failure both close the loading dialog; only failure also passes a failure
        // message on.
        authManager.apply {
            cancel = { _, _ ->
                loadingDialog.dismiss()
            }
            failure = { _, _ ->
                loadingDialog.dismiss()
                com.facebook.appevents.i_2.u(requireContext(), getString(R.string.link_in_failed))
            }
            // Each success hands the token and a platform name to doBindAccount, and a missing
            // token becomes "". Other auth types are ignored.
            success = { tokenHashMap: Map<String, String>, type: AuthType ->
                when (type) {
                    AuthType.AUTH_TYPE_FACEBOOK ->
                        viewModel.doBindAccount(
                            tokenHashMap["token"] ?: "",
                            "facebook",
                            false
                        )
                    // Prefers "token" and falls back to "idToken"; the flag is true whenever an
                    // idToken exists. {token=t, idToken=x} gives ("t", true); {idToken=x} gives
                    // ("x", true); an empty map gives ("", false).
                    AuthType.AUTH_TYPE_GOOGLE -> {
                        val idToken = tokenHashMap["idToken"] ?: ""
                        viewModel.doBindAccount(
                            tokenHashMap["token"] ?: idToken,
                            "google",
                            idToken.isNotEmpty()
                        )
                    }
                    AuthType.AUTH_TYPE_LINE ->
                        viewModel.doBindAccount(
                            tokenHashMap["token"] ?: "",
                            "line",
                            false
                        )
                    else -> {}
                }
            }
        }
    }

    /**
     * Marks every platform in the list as linked, showing its account name and the linked style.
     */
    private fun setUpBindAccounts(list: List<BindAccount>?) {
        bindCount = list?.size ?: 0
        // Hidden first and shown again only if an "apple" entry is present.
        binding!!.linkToAppleLine.visibility = View.GONE
        if (list != null) {
            for (account in list) {
                val platform = account.platform
                val accountName = account.accountName
                // Platforms not named here are skipped, but they still count in bindCount. With a
                // non-empty list, a platform missing from it keeps its previous flag and row.
                when (platform) {
                    "facebook" -> {
                        facebookBound = true
                        binding!!.facebookName.text = "(%s)".format(accountName)
                        binding!!.facebookBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_linked)
                        binding!!.facebookBindState.text = getString(R.string.account_link_binded)
                        binding!!.facebookBindState.setTextColor(Color.parseColor("#333333"))
                    }
                    "google" -> {
                        googleBound = true
                        binding!!.googleName.text = "(%s)".format(accountName)
                        binding!!.googleBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_linked)
                        binding!!.googleBindState.text = getString(R.string.account_link_binded)
                        binding!!.googleBindState.setTextColor(Color.parseColor("#333333"))
                    }
                    "apple" -> {
                        binding!!.linkToAppleLine.visibility = View.VISIBLE
                        binding!!.linkToApple.visibility = View.VISIBLE
                        appleBound = true
                        binding!!.appleName.text = "(%s)".format(accountName)
                        binding!!.appleBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_linked)
                        binding!!.appleBindState.text = getString(R.string.account_link_binded)
                        binding!!.appleBindState.setTextColor(Color.parseColor("#333333"))
                    }
                    "line" -> {
                        lineBound = true
                        binding!!.lineName.text = "(%s)".format(accountName)
                        binding!!.lineBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_linked)
                        binding!!.lineBindState.text = getString(R.string.account_link_binded)
                        binding!!.lineBindState.setTextColor(Color.parseColor("#333333"))
                    }
                    else -> {}
                }
            }
        }
        // Only a null or empty list resets all four platforms to unlinked and hides both Apple
        // views.
        if (list == null || list.isEmpty()) {
            googleBound = false
            binding!!.googleName.text = getString(R.string.user_nickname)
            binding!!.googleBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_unlink)
            binding!!.googleBindState.text = getString(R.string.account_link_bind)
            binding!!.googleBindState.setTextColor(Color.parseColor("#FE5353"))

            facebookBound = false
            binding!!.facebookName.text = getString(R.string.user_nickname)
            binding!!.facebookBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_unlink)
            binding!!.facebookBindState.text = getString(R.string.account_link_bind)
            binding!!.facebookBindState.setTextColor(Color.parseColor("#FE5353"))

            lineBound = false
            binding!!.lineName.text = getString(R.string.user_nickname)
            binding!!.lineBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_unlink)
            binding!!.lineBindState.text = getString(R.string.account_link_bind)
            binding!!.lineBindState.setTextColor(Color.parseColor("#FE5353"))


            appleBound = false
            binding!!.appleName.text = getString(R.string.user_nickname)
            binding!!.appleBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_unlink)
            binding!!.appleBindState.text = getString(R.string.account_link_bind)
            binding!!.appleBindState.setTextColor(Color.parseColor("#FE5353"))

            binding!!.linkToApple.visibility = View.GONE
            binding!!.linkToAppleLine.visibility = View.GONE
        }
    }


    /**
     * Stores the user for showUnbindConfirm and draws the email row. A bound, non-empty email
     * shows a masked address and returns early; every other case falls through to the unlinked
     * row.
     */
    private fun setUpUser(user: UserInfo) {
        userInfo = user
        if (user.isBindEmail) {
            val email = user.email
            if (email.isNotEmpty()) {
                emailBound = true
                // Splits at the first "@": email2 is the part before it, atStr is "@" and
                // everything after it.
                val at = email.indexOf("@")
                val email2: CharSequence = email.subSequence(0, at)
                val atStr = email.subSequence(at, email.length).toString()

                // Mask the local part of the address
                val emailStr2: String = when (email2.length) {
                    1 -> {
                        email2.toString() + "***" + atStr
                    }
                    2, 3, 4 -> email2.toString().first().toString() + "***" + atStr
                    5 -> {
                        val emailStr = email2.toString()
                        emailStr.first().toString() + "***" + emailStr.last() + atStr
                    }
                    6 -> {
                        val emailStr = email2.toString()
                        emailStr.substring(0,2) + "***" + emailStr.last() + atStr
                    }
                    else -> {
                        val emailStr = email2.toString()
                        emailStr.substring(0,2) + "***" + emailStr.substring(emailStr.length-2) + atStr
                    }
                }
                binding!!.emailName.text = emailStr2
                binding!!.emailBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_linked)
                binding!!.emailBindState.text = getString(R.string.account_link_bind_change)
                binding!!.emailBindState.setTextColor(Color.parseColor("#333333"))
                return
            }
        }
        // Reached when the email is not bound or is empty; emailBound false makes the email tap
        // open the linking flow.
        emailBound = false
        binding!!.emailName.text = getString(R.string.account_email_to_connect)
        binding!!.emailBindStateBg.setBackgroundResource(R.drawable.bg_bind_state_unlink)
        binding!!.emailBindState.text = getString(R.string.account_link_bind)
        binding!!.emailBindState.setTextColor(Color.parseColor("#FE5353"))
    }

    private fun showUnbindConfirm(bindType: String) {
        // Unbinding is offered only if another sign-in stays: a non-empty bound email, or more
        // than one linked platform. `&&` binds tighter than `||`, so this reads (bound email and
        // non-empty) or bindCount > 1. Before setUpUser has run, userInfo is unset and the email
        // counts as not bound.
        if (::userInfo.isInitialized && userInfo.isBindEmail && userInfo.email.length > 0 || bindCount > 1) {
            // The confirm dialog gets the platform name, and a BillingCallbackHolder built from
            // this fragment, 7 and that name as its selection.
            val unbindConfirmDialog = UnbindConfirmDialog()
            unbindConfirmDialog.bindType = bindType
            unbindConfirmDialog.selection = BillingCallbackHolder(this, 7, bindType)
            unbindConfirmDialog.show(childFragmentManager, "UnbindConfirmDialog")
        } else {
            // Blocked: a result dialog explains that the only remaining sign-in cannot be
            // unlinked.
            val info = getString(R.string.account_unbind_result_one_not)
            UnbindResultDialog().also {
                it.bindType = info
                it.unbindCallback = TaggedHolder(it, 26)
            }.show(childFragmentManager, "UnbindResultDialog")
        }
    }
}
