/*
 * Drives an email sign-in and sign-up flow inside one fragment. It swaps among an email step, a
 * password step and a verification-code step by toggling view groups that share one action button.
 * A StateHolder created in onAttach carries the email as tag, the current step position and a
 * ConfirmCancelActions pair of EmailLoginAction objects. Each show*Step method replaces that pair,
 * and results from several view-model subjects run its b member as a Runnable, so the step shown
 * last decides what happens next. onAttach picks the first pair from the "key" argument, and
 * onViewCreated subscribes to the view model and to text changes before running that pair's b
 * once, so whatever it starts reaches subscriptions already in place.
 */
package com.evbetor.app.ui.authorization.email

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.room.LanguageHelper
import androidx.work.impl.model.ConfirmCancelActions
import sc.ErrorInfo
import sc.ExtensionType
import binding.TextViewObservables
import com.facebook.appevents.i_2
import com.evbetor.app.BaseTrackFragment
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import errorcode.ErrorCodes
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import rx.scheduler.RxSchedulers
import util.StringUtils
import workstate.StateHolder
import java.util.Locale

class EmailLoginFragment : BaseTrackFragment() {
  private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
  private val mViewEmailTextGroup: View by bindView(R.id.frag_email_text_group)
  private val mViewEmailText: TextView by bindView(R.id.frag_email_text)
  private val mViewEmailPWGroup: View by bindView(R.id.frag_email_pw_group)
  private val mViewEmailPWEdit: AppCompatEditText by bindView(R.id.frag_email_pw_edit)
  private val mViewEmailPWReset: TextView by bindView(R.id.frag_email_pw_reset)
  private val mViewEmailPWEditIndicator: AppCompatImageView by bindView(R.id.frag_email_pw_edit_visible_indicator)
  private val mViewEmailGroup: View by bindView(R.id.frag_email_group)
  private val mViewEmailEdit: AppCompatEditText by bindView(R.id.frag_email_edit)
  private val mViewEmailSetPassGroup: View by bindView(R.id.frag_email_set_pass)
  private val mViewEmailSetNickEdit: AppCompatEditText by bindView(R.id.frag_email_set_nick_edit)
  private val mViewEmailSetPassEdit: AppCompatEditText by bindView(R.id.frag_email_set_pass_edit)
  private val mViewEmailSetPassEditIndicator: AppCompatImageView by bindView(R.id.frag_email_set_pass_edit_visible_indicator)
  private val mViewEmailActionGroup: View by bindView(R.id.frag_email_action_group)
  private val mViewEmailAction: View by bindView(R.id.frag_email_action)
  private val mViewEmailActionText: TextView by bindView(R.id.frag_email_action_text)
  private val mViewEmailActionProgress: ProgressBar by bindView(R.id.email_loading_progress)
  private val mViewEmailCodeGroup: View by bindView(R.id.frag_email_code_group)
  private val mViewEmailCodeAgain: TextView by bindView(R.id.frag_email_code_again)
  private val mViewEmailCodeTitle: TextView by bindView(R.id.frag_email_code_title)
  private val mViewEmailCodeEdit: AppCompatEditText by bindView(R.id.frag_email_code_edit)
  /**
   * Created in onAttach, so reading it before attach throws UninitializedPropertyAccessException;
   * the step handlers read and replace its fields through allState.
   */
  lateinit var mAllState: StateHolder
  private val disposables = CompositeDisposable()
  /**
   * Built on first access, which is the requestUserInfo call in onAttach, so one instance serves
   * this fragment from attach to detach.
   */
  val mViewModel by lazy {
    EmailLoginViewModel(
      v_2.r0(),
      v_2.m()
    )
  }
  /**
   * Written from each sendCodeSubject result just before the current follow-up action runs, so it
   * holds that result's value when the action runs.
   */
  var emailExists = false
  var pendingFlag = false
  var registerFlag = false
  /**
   * Read lazily from the activity intent, falling back to "other" when the extra is absent; it is
   * passed with each login tracking event.
   */
  private val source by lazy { requireActivity().intent.getStringExtra("source_page") ?: "other" }
  private val localeHelper = LanguageHelper(1)

  // The names the step handlers (EmailLoginAction, EmailLoginClickListener) use.
  val allState get() = mAllState
  val viewModel get() = mViewModel
  val toolbar get() = mViewToolbar
  val emailEditText get() = mViewEmailEdit
  val pwEditText get() = mViewEmailPWEdit
  val pwEditIndicator get() = mViewEmailPWEditIndicator
  val setPassGroup get() = mViewEmailSetPassGroup
  val nickEditText get() = mViewEmailSetNickEdit
  val setPassEditText get() = mViewEmailSetPassEdit
  val setPassEditIndicator get() = mViewEmailSetPassEditIndicator
  val actionGroupView get() = mViewEmailActionGroup
  val actionView get() = mViewEmailAction
  val actionText get() = mViewEmailActionText
  val loadingProgress get() = mViewEmailActionProgress
  val codeEditText get() = mViewEmailCodeEdit
  val codeAgainView get() = mViewEmailCodeAgain
  /**
   * These forward unchanged; showRegisterStep opens the verification-code step through
   * showCodeStep, which also requests a new code.
   */
  fun resetStepViews() = resetViews()
  fun showRegisterStep() = showCodeStep()
  fun showEmailInputStep() = showEmailStep()

  override fun getPageName(): String {
    return ""
  }

  // Hides every step group and restores the default action button state
  fun resetViews() {
    mViewEmailTextGroup.visibility = View.GONE
    mViewEmailPWGroup.visibility = View.GONE
    mViewEmailGroup.visibility = View.GONE
    mViewEmailSetPassGroup.visibility = View.GONE
    mViewEmailActionGroup.visibility = View.GONE
    mViewEmailCodeGroup.visibility = View.GONE
    // Re-enabling here means each step must recompute the button itself, as every show*Step method
    // does right after calling this.
    mViewEmailAction.isEnabled = true
    mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action)
  }

  // Step 3: enter the verification code sent to the email address
  fun showCodeStep() {
    resetViews()
    mViewEmailActionGroup.visibility = View.VISIBLE
    mViewEmailCodeGroup.visibility = View.VISIBLE
    mViewEmailActionText.visibility = View.VISIBLE
    mViewEmailAction.visibility = View.VISIBLE
    mViewEmailActionProgress.visibility = View.GONE
    mViewEmailCodeEdit.requestFocus()
    // Any non-blank trimmed text enables the button, so "  12 " counts as filled on entry; the
    // code watcher in onViewCreated then requires exactly six characters, so typing disables it
    // again until the length is 6.
    mViewEmailAction.isEnabled = mViewEmailCodeEdit.text.toString().trim().isNotEmpty()
    mViewEmailAction.setBackgroundResource(
      if (mViewEmailCodeEdit.text.toString().trim().isEmpty())
        R.drawable.bg_email_action_not_allow
      else
        R.drawable.bg_email_action_allow
    )
    mViewToolbar.title = StringUtils.localize(getString(R.string.email_register))
    // The email held in tag fills the placeholder of the hint text.
    val hint = String.format(getString(R.string.email_register_check_code_hint), mAllState.tag)
    mViewEmailCodeTitle.text = StringUtils.localize(hint)
    mViewEmailActionText.text = StringUtils.localize(getString(R.string.go_on))
    // A send request goes out every time this step is shown, so returning to it asks for another
    // code.
    mViewModel.sendCode(mAllState.tag)
    // Position 3 marks the code step; the new pair replaces the previous step's, so later
    // view-model results run this step's follow-up.
    mAllState.position = 3
    mAllState.state = (
      ConfirmCancelActions(
        EmailLoginAction(this, 8),
        EmailLoginAction(this, 9)
      )
    )
  }

  // Step 1: enter the email address
  fun showEmailStep() {
    resetViews()
    mViewEmailTextGroup.visibility = View.VISIBLE
    mViewEmailGroup.visibility = View.VISIBLE
    mViewEmailActionGroup.visibility = View.VISIBLE
    mViewEmailActionText.visibility = View.VISIBLE
    mViewEmailAction.visibility = View.VISIBLE
    mViewEmailActionProgress.visibility = View.GONE
    mViewEmailEdit.requestFocus()
    // Unlike the code step this check does not trim, so a field holding only spaces enables the
    // button.
    mViewEmailAction.isEnabled = mViewEmailEdit.text.toString().isNotEmpty()
    mViewEmailAction.setBackgroundResource(
      if (mViewEmailEdit.text.toString().isEmpty())
        R.drawable.bg_email_action_not_allow
      else
        R.drawable.bg_email_action_allow
    )
    mViewToolbar.title = StringUtils.localize(getString(R.string.email_login_title))
    mViewEmailText.text = StringUtils.localize(getString(R.string.email_step_input_email_title))
    mViewEmailActionText.text = StringUtils.localize(getString(R.string.email_step_next))
    mAllState.position = 1
    mAllState.state = (
      ConfirmCancelActions(
        EmailLoginAction(this, 4),
        EmailLoginAction(this, 5)
      )
    )
  }

  // Step 2: enter the password for an existing email account
  fun showPasswordStep() {
    resetViews()
    mViewEmailTextGroup.visibility = View.VISIBLE
    mViewEmailPWGroup.visibility = View.VISIBLE
    mViewEmailActionGroup.visibility = View.VISIBLE
    mViewEmailActionText.visibility = View.VISIBLE
    mViewEmailAction.visibility = View.VISIBLE
    mViewEmailActionProgress.visibility = View.GONE
    mViewEmailPWEdit.requestFocus()
    // Same untrimmed rule as the email step, matching the password watcher in onViewCreated.
    mViewEmailAction.isEnabled = mViewEmailPWEdit.text.toString().isNotEmpty()
    mViewEmailAction.setBackgroundResource(
      if (mViewEmailPWEdit.text.toString().isEmpty())
        R.drawable.bg_email_action_not_allow
      else
        R.drawable.bg_email_action_allow
    )
    mViewToolbar.title = StringUtils.localize(getString(R.string.email_login_title))
    mViewEmailActionText.text = StringUtils.localize(getString(R.string.login))
    // The heading shows the email from tag, set either from the arguments or by an earlier step.
    val title = String.format(getString(R.string.email_login_format), mAllState.tag)
    mViewEmailText.text = StringUtils.localize(title)
    // Position 2 marks the password step; its pair replaces whatever the email step installed.
    mAllState.position = 2
    mAllState.state = (
      ConfirmCancelActions(
        EmailLoginAction(this, 6),
        EmailLoginAction(this, 7)
      )
    )
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A fresh holder on each attach means a re-attached fragment does not keep the previous step's
    // tag or pair.
    mAllState = StateHolder()
    mViewModel.requestUserInfo()
    val bundle = arguments
    if (bundle != null) {
      // The email argument becomes the tag used later by step titles and code requests.
      val email = bundle.getString("email", "")
      mAllState.tag = email
    }
    // The also block does the work; the surrounding if only checks for null and has no other
    // effect. With "login_no_email" the flow starts at index 1 and may run to 4; with
    // "login_with_email" it starts and ends at index 2; any other key leaves state unassigned
    // here.
    if (arguments?.getString("key")?.also { key ->
        when (key) {
          "login_no_email" -> {
            mAllState.state = (
              ConfirmCancelActions(
                EmailLoginAction(this, 2),
                EmailLoginAction(this, 3)
              )
            )
            mAllState.startIndex = 1
            mAllState.lastIndex = 4
          }
          "login_with_email" -> {
            mAllState.state = (
              ConfirmCancelActions(
                EmailLoginAction(this, 0),
                EmailLoginAction(this, 1)
              )
            )
            mAllState.startIndex = 2
            mAllState.lastIndex = 2
          }
        }
      } != null) Unit
    // title keeps the raw key, or an empty string when there is none.
    mAllState.title = arguments?.getString("key") ?: ""
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.email_login_frag, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear rather than dispose keeps the composite usable, so a recreated view can add fresh
    // subscriptions in onViewCreated; without it old subscriptions would keep writing to views of
    // a destroyed layout.
    disposables.clear()
  }

  override fun onDetach() {
    super.onDetach()
    mViewModel.e()
  }

  override fun onResume() {
    super.onResume()
    // Example: f equal to "zh-cn" selects Locale.CHINA, while "zh-tw", any other value or null
    // selects Locale.TAIWAN; the chosen locale then goes to LanguageHelper.e and the context to
    // localeHelper.d.
    if (isAdded) {
      if (com.google.android.play.core.appupdate.HeaderValues.f == "zh-cn") {
        locale = Locale.CHINA
      } else {
        locale = Locale.TAIWAN
      }
      if (activity != null) {
        val context = requireContext()
        LanguageHelper.e(locale, context)
        localeHelper.d(context)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Assigning flags replaces the whole flag set and so clears anti-aliasing, which is why the
    // next line turns it back on; the same holds for the reset link.
    mViewEmailCodeAgain.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    mViewEmailCodeAgain.paint.isAntiAlias = true
    mViewEmailPWReset.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    mViewEmailPWReset.paint.isAntiAlias = true
    mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    // Each listener gets this fragment and a case number: 0 main action, 1 password visibility, 2
    // toolbar back, 3 set-password visibility, 4 password reset, 5 resend code.
    mViewToolbar.setNavigationOnClickListener(EmailLoginClickListener(this, 2))
    mViewEmailAction.setOnClickListener(EmailLoginClickListener(this, 0))
    mViewEmailSetPassEditIndicator.setOnClickListener(EmailLoginClickListener(this, 3))
    mViewEmailPWEditIndicator.setOnClickListener(EmailLoginClickListener(this, 1))
    mViewEmailPWReset.setOnClickListener(EmailLoginClickListener(this, 4))
    mViewEmailCodeAgain.setOnClickListener(EmailLoginClickListener(this, 5))
    // emailExists is stored before the follow-up runs so that the action sees this result; the
    // progress bar is hidden only after the action returns.
    val disposable = mViewModel.sendCodeSubject.hide().observeOn(RxSchedulers.getScheduler())
      .doOnNext { emailCheckResult ->
        emailExists = emailCheckResult.exists
        // Runs the follow-up action of the current step
        (mAllState.state.b as Runnable).run()
        mViewEmailActionProgress.visibility = View.GONE
      }
      .subscribe({}, {})
    disposables.add(disposable)
    disposables.add(
      mViewModel.registerSubject.hide().observeOn(RxSchedulers.getScheduler())
        .doOnNext { pair ->
          when (val status = pair.status) {
            // Login success: runs the current follow-up, records the user id only if
            // emailInputSubject already holds a value, logs a successful email login with source,
            // and sets RESULT_OK on the activity for its caller.
            ExtensionType -> {
              (mAllState.state.b as Runnable).run()
              com.bumptech.glide.c_2.l()
              mViewModel.emailInputSubject.value?.let { userInfo ->
                AnalyticsTracker.loginUser(requireContext(), userInfo.uid)
              }
              AnalyticsTracker.trackLogin("email", source, null, true)
              AppUtils.notifyLoginChanged(requireContext())
              i_2.u(requireContext(), getString(R.string.email_login_success))
              requireActivity().setResult(Activity.RESULT_OK)
            }
            is ErrorInfo -> {
              val errMsg = com.facebook.appevents.l_2.m(requireContext(), status.message, status.code)
              i_2.u(requireContext(), errMsg)
              // Codes -1 and -2 get the "n~" prefix and every other code gets "s~"; for example
              // 401 becomes ErrorCodes.format(401, "s~") before being logged as a failed login.
              val errCode = when (status.code) {
                -2 -> ErrorCodes.format(status.code, "n~")
                -1 -> ErrorCodes.format(status.code, "n~")
                else -> ErrorCodes.format(status.code, "s~")
              }
              AnalyticsTracker.trackLogin("email", source, errCode, false)
            }
          }
          // Runs after either branch, so the progress bar is hidden on success and on error alike.
          mViewEmailActionProgress.visibility = View.GONE
        }.subscribe()
    )
    disposables.add(
      mViewModel.loginSubject.hide().observeOn(RxSchedulers.getScheduler())
        .doOnNext {
          (mAllState.state.b as Runnable).run()
          // Any loginSubject emission runs the current follow-up regardless of its content.
          mViewEmailActionProgress.visibility = View.GONE
        }.subscribe()
    )
    // errorSubject carries the sign-up outcome: success runs the follow-up and logs a successful
    // email registration, while errors use the same code prefixes as login and are logged as a
    // failed registration.
    disposables.add(
      mViewModel.errorSubject.hide().observeOn(RxSchedulers.getScheduler())
        .doOnNext { pair ->
          when (val status = pair.status) {
            ExtensionType -> {
              (mAllState.state.b as Runnable).run()
              AppUtils.notifyLoginChanged(requireContext())
              AnalyticsTracker.trackRegister("email", null, true)
              i_2.u(requireContext(), getString(R.string.email_register_and_login_success))
            }
            is ErrorInfo -> {
              val errMsg = com.facebook.appevents.l_2.m(requireContext(), status.message, status.code)
              i_2.u(requireContext(), errMsg)
              val errCode = when (status.code) {
                -2 -> ErrorCodes.format(status.code, "n~")
                -1 -> ErrorCodes.format(status.code, "n~")
                else -> ErrorCodes.format(status.code, "s~")
              }
              AnalyticsTracker.trackRegister("email", errCode, false)
            }
          }
          mViewEmailActionProgress.visibility = View.GONE
        }.subscribe()
    )
    disposables.add(
      mViewModel.passwordSubject.hide().observeOn(RxSchedulers.getScheduler())
        .doOnNext {
          mViewEmailActionProgress.visibility = View.GONE
          // Recomputes the button from the trimmed code field, the same rule showCodeStep applies
          // on entry.
          mViewEmailAction.isEnabled = mViewEmailCodeEdit.text.toString().trim().isNotEmpty()
          val resId = if (mViewEmailCodeEdit.text.toString().trim().isNotEmpty())
            R.drawable.bg_email_action_allow
          else
            R.drawable.bg_email_action_not_allow
          mViewEmailAction.setBackgroundResource(resId)
        }.subscribe {}
    )
    disposables.add(mViewModel.emailInputSubject.hide().observeOn(RxSchedulers.getScheduler()).subscribe())
    // Each resultSubject message hides the progress bar first, then is passed on together with the
    // context.
    disposables.add(
      mViewModel.resultSubject.hide().observeOn(RxSchedulers.getScheduler())
        .doOnNext { mViewEmailActionProgress.visibility = View.GONE }
        .subscribe { i_2.u(requireContext(), it) }
    )
    // All watchers write to the one action button, so each filter lets only the field of the
    // visible step change it.
    disposables.add(
      TextViewObservables.textChanges(mViewEmailEdit)
        .filter { mViewEmailGroup.visibility == View.VISIBLE }
        .doOnNext {
          val isNotEmpty = it.isNotEmpty()
          mViewEmailAction.isEnabled = isNotEmpty
          val resId =
            if (isNotEmpty) R.drawable.bg_email_action_allow else R.drawable.bg_email_action_not_allow
          mViewEmailAction.setBackgroundResource(resId)
        }
        .subscribe()
    )
    disposables.add(
      TextViewObservables.textChanges(mViewEmailPWEdit)
        .filter { mViewEmailPWGroup.visibility == View.VISIBLE }
        .doOnNext {
          val isNotEmpty = it.isNotEmpty()
          mViewEmailAction.isEnabled =
            isNotEmpty
          val resId =
            if (isNotEmpty) R.drawable.bg_email_action_allow else R.drawable.bg_email_action_not_allow
          mViewEmailAction.setBackgroundResource(resId)
        }
        .subscribe()
    )
    disposables.add(
      TextViewObservables.textChanges(mViewEmailCodeEdit)
        .filter { mViewEmailActionProgress.visibility != View.VISIBLE }
        .doOnNext {
          val isEnabled = it.isNotEmpty() && it.length == 6
          mViewEmailAction.isEnabled =
            isEnabled
          val resId =
            if (isEnabled) R.drawable.bg_email_action_allow else R.drawable.bg_email_action_not_allow
          mViewEmailAction.setBackgroundResource(resId)
        }
        .subscribe()
    )
    // While the set-password group shows, only the nickname field gates the button; typing in the
    // password field there does not change it.
    disposables.add(
      TextViewObservables.textChanges(mViewEmailSetNickEdit)
        .filter {
          mViewEmailSetPassGroup.visibility == View.VISIBLE
        }
        .doOnNext {
          val isNotEmpty = it.isNotEmpty()
          mViewEmailAction.isEnabled =
            isNotEmpty
          val resId =
            if (isNotEmpty) R.drawable.bg_email_action_allow else R.drawable.bg_email_action_not_allow
          mViewEmailAction.setBackgroundResource(resId)
        }.subscribe()
    )
    (mAllState.state.b as Runnable).run()
  }

  companion object
}
