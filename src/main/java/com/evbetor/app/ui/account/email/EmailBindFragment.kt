/*
 * Runs one screen that can bind an email, change an email, change a password or recover a
 * password. Each mode is a chain of steps drawn in a single layout whose groups are hidden and
 * shown per step. onAttach reads the TYPE argument into mAllState.title and stores a first pair of
 * Runnables in mAllState.state. onViewCreated runs that pair's c and subscribes to the view
 * model's response subjects. Each show*Step method redraws the screen, records endIndex and
 * replaces mAllState.state with the pair for the next move, so steps are linked only through that
 * shared field.
 */
package com.evbetor.app.ui.account.email

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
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
import com.facebook.appevents.i_2
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.BaseTrackFragment
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import s7.TextViewChanges
import util.StringUtils
import workstate.StateHolder
import java.util.Locale

/**
 * Subscriptions made in onViewCreated live for one view, while the user load made in onAttach
 * lives in the view model and lasts until onDetach.
 */
class EmailBindFragment : BaseTrackFragment() {
    /**
     * Holds the response, error and text-change subscriptions from onViewCreated, and the one-shot
     * user wait from showCheckCodeStep. All of them end in onDestroyView.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Built on first access, which happens in onAttach, so the view model exists before any view
     * is inflated or subscribed to.
     */
    val mViewModel: EmailBindViewModel by lazy {
        EmailBindViewModel(
            v_2.r0(),
            v_2.m()
        )
    }
    /**
     * Created with a fixed argument and never reassigned, so the null branches in onResume are
     * never taken in this code.
     */
    val localeHelper: LanguageHelper? = LanguageHelper(1)
    /**
     * Shared step state that every part reads or writes: title (the mode), tag (the email), state
     * (the current Runnable pair), endIndex (the step shown) and position (the last code from
     * passCodeSubject).
     */
    lateinit var mAllState: StateHolder
    /**
     * Each view is looked up by id in the inflated layout, so none of these can be touched before
     * onCreateView returns.
     */
    val mViewToolbar: Toolbar by bindView(R.id.toolbar)
    val mViewEmailTextGroup: View by bindView(R.id.activity_email_text_group)
    val mViewEmailText: TextView by bindView(R.id.activity_email_text)
    val mViewEmailSubText: TextView by bindView(R.id.activity_email_subtext)

    val mViewEmailPWGroup: View by bindView(R.id.activity_email_pw_group)
    val mViewEmailPWEdit: AppCompatEditText by bindView(R.id.activity_email_pw_edit)
    val mViewEmailPWReset: TextView by bindView(R.id.activity_email_pw_reset)
    val mViewEmailPWEditIndicator: AppCompatImageView by bindView(R.id.activity_email_pw_edit_visible_indicator)

    val mViewEmailGroup: View by bindView(R.id.activity_email_group)
    val mViewEmailEdit: AppCompatEditText by bindView(R.id.activity_email_edit)

    val mViewEmailSetPassGroup: View by bindView(R.id.activity_email_set_pass)
    val mViewEmailSetPassEdit: AppCompatEditText by bindView(R.id.activity_email_set_pass_edit)
    val mViewEmailSetPassEditAgain: AppCompatEditText by bindView(R.id.activity_email_set_pass_edit_again)

    val mViewEmailActionGroup: View by bindView(R.id.activity_email_action_group)
    val mViewEmailAction: View by bindView(R.id.activity_email_action)
    val mViewEmailActionText: TextView by bindView(R.id.activity_email_action_text)
    val mViewEmailActionProgress: ProgressBar by bindView(R.id.email_loading_progress)

    val mViewEmailCodeGroup: View by bindView(R.id.activity_email_code_group)
    val mViewEmailCodeTitle: TextView by bindView(R.id.activity_email_code_title)
    val mViewEmailCodeEdit: AppCompatEditText by bindView(R.id.activity_email_code_edit)
    val mViewEmailCodeAgain: TextView by bindView(R.id.activity_email_action_again)
    var initialized = false

    override fun getPageName(): String = ""

    /**
     * Sets up mAllState before any view exists, because onViewCreated runs state.c right away and
     * every show step reads title.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mAllState = StateHolder()
        val string = arguments?.getString(TYPE)
        if (string != null) {
            // Only these four TYPE values assign mAllState.state here. The second Runnable of each
            // pair opens the mode's first screen: email for bind_email, password for change_email,
            // and the code check for both password modes.
            when (string) {
                TYPE_USER_BIND_EMAIL -> {
                    // Traced for bind_email, the second Runnables lead from showEmailStep to
                    // showCodeStep, then showSetPasswordStep, and then the activity finishes.
                    mAllState.state = ConfirmCancelActions(Runnable {
                        requireActivity().finish()
                    }, Runnable {
                        showEmailStep()
                    })
                    mAllState.startIndex = 2
                    mAllState.lastIndex = 4
                }
                TYPE_USER_CHANGE_EMAIL -> {
                    // Traced for change_email, the second Runnables lead from showPasswordStep to
                    // showEmailStep, then showCodeStep, which finishes the activity rather than
                    // asking for a new password.
                    mAllState.state = ConfirmCancelActions(Runnable {
                        requireActivity().finish()
                    }, Runnable {
                        showPasswordStep()
                    })
                    mAllState.startIndex = 1
                    mAllState.lastIndex = 3
                }
                TYPE_USER_CHANGE_PASSWARD -> {
                    // change_pass and retrieve_pass share one path, showCheckCodeStep then
                    // showSetPasswordStep. Inside those steps they differ only in toolbar text and
                    // in which send call the resend link makes.
                    mAllState.state = ConfirmCancelActions(Runnable {
                        requireActivity().finish()
                    }, Runnable {
                        showCheckCodeStep()
                    })
                    mAllState.startIndex = 11
                    mAllState.lastIndex = 4
                }
                TYPE_RESET_PASSWARD -> {
                    mAllState.state = ConfirmCancelActions(Runnable {
                        requireActivity().finish()
                    }, Runnable {
                        showCheckCodeStep()
                    })
                    mAllState.startIndex = 11
                    mAllState.lastIndex = 5
                }
            }
        }
        // An absent TYPE gives an empty title, which matches no branch in any step's when, so
        // those steps keep their previous toolbar and label text.
        mAllState.title = arguments?.getString(TYPE) ?: ""

        // load the current user so that its email is known
        val viewModel = mViewModel
        // Pushes every user the repository emits into viewModel.user. showCheckCodeStep may take
        // the first of these when no email argument was passed. The view model keeps this
        // subscription, so it outlives view recreation.
        viewModel.addDisposable(
            viewModel.userRepository.rxUser()
                .doOnNext { viewModel.user.onNext(it) }
                .subscribe()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.email_bind_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose(), so the same CompositeDisposable still accepts new
        // subscriptions when the view is created again and onViewCreated runs.
        compositeDisposable.clear()
    }

    override fun onDetach() {
        super.onDetach()
        mViewModel.e()
    }

    override fun onResume() {
        super.onResume()
        if (isAdded) {
            // Only the exact value "zh-cn" selects Locale.CHINA. Any other value, empty included,
            // selects Locale.TAIWAN.
            val newLocale =
                if (HeaderValues.f == "zh-cn") Locale.CHINA else Locale.TAIWAN
            locale = newLocale
            // update resource to new locale
            if (activity != null) {
                // mContext is the fragment's context whenever localeHelper is set, after
                // LanguageHelper.e has been called with the new locale. Only then is
                // localeHelper.d called with it.
                val mContext = localeHelper?.let {
                    val context = requireContext()
                    LanguageHelper.e(
                        locale,
                        context
                    )
                    context
                }
                if (mContext != null) {
                    localeHelper?.d(mContext)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning flags replaces the whole set, anti-alias included, so the next line turns
        // anti-aliasing back on after the underline is set.
        mViewEmailCodeAgain.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewEmailCodeAgain.paint.isAntiAlias = true
        mViewEmailPWReset.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewEmailPWReset.paint.isAntiAlias = true
        // The back arrow finishes the activity from any step. Going back a step happens only
        // through the Runnables in mAllState.state.
        mViewToolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                requireActivity().finish()
            }
        }
        mViewEmailAction.setOnClickListener(EmailBindClickListener(this, 0))
        mViewEmailPWReset.setOnClickListener {
        }
        // Resends the code to mAllState.tag and shows progress until codeAgain or errorSubject
        // hides it. Titles other than the two password modes, such as bind_email and change_email,
        // go to sendBindEmailCode.
        mViewEmailCodeAgain.setOnClickListener {
            mViewEmailActionProgress.visibility = View.VISIBLE
            mViewEmailActionText.text =
                StringUtils.convert(getString(R.string.email_step_next))

            when (mAllState.title) {
                TYPE_RESET_PASSWARD -> mViewModel.sendRetrievePassCode(mAllState.tag)
                TYPE_USER_CHANGE_PASSWARD -> mViewModel.sendChangePassCode(mAllState.tag)
                else -> mViewModel.sendBindEmailCode(mAllState.tag, true)
            }
        }
        mViewEmailPWEditIndicator.setOnClickListener {
            // The masked type is a text password and the plain one a visible password. Only that
            // exact visible type counts as visible, so any other starting value, such as one set in
            // the layout, becomes visible on the first tap.
            if (mViewEmailPWEdit.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                mViewEmailPWEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                mViewEmailPWEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }

        // init view_logic
        (mAllState.state.c as Runnable).run()
        // Each response stream below hides the progress and then runs state.c (the forward action) of the current step.
        // So the screen that follows depends only on the last state assignment, not on which
        // stream emitted. They observe on the main thread because those Runnables touch views.
        val passCode = mViewModel.passCodeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Every response stream hides the progress first, so the step that state.c opens
                // starts with the progress hidden. Each show step also sets it to GONE itself.
                mViewEmailActionProgress.visibility = View.GONE
            }
            .doOnNext {
                // position is stored before state.c runs, so the step it opens already sees the
                // new code.
                mAllState.position = it.code
            }
            .doOnNext { (mAllState.state.c as Runnable).run() }
            .subscribe { }
        compositeDisposable.add(passCode)
        // This stream alone passes an empty error handler, so an error here ends the subscription
        // quietly and later bind responses no longer move the screen.
        val bindEmailCode = mViewModel.bindEmailCode.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewEmailActionProgress.visibility = View.GONE
            }
            .doOnNext { (mAllState.state.c as Runnable).run() }
            .subscribe({ }, { })
        compositeDisposable.add(bindEmailCode)
        val setPass = mViewModel.setPassSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewEmailActionProgress.visibility = View.GONE
            }
            .doOnNext { (mAllState.state.c as Runnable).run() }
            .subscribe { }
        compositeDisposable.add(setPass)
        val checkBindEmail = mViewModel.checkBindSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewEmailActionProgress.visibility = View.GONE
            }
            .doOnNext { (mAllState.state.c as Runnable).run() }
            .subscribe { }
        compositeDisposable.add(checkBindEmail)
        val checkChangePass = mViewModel.checkPassSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewEmailActionProgress.visibility = View.GONE
            }
            .doOnNext { (mAllState.state.c as Runnable).run() }
            .subscribe { }
        compositeDisposable.add(checkChangePass)
        // A resend answer puts back the label the step had before the click set "next".
        // change_email gets the final-confirm text and every other mode gets "next".
        val codeAgain = mViewModel.codeAgain.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if ("change_email" == mAllState.title) {
                    mViewEmailActionText.text =
                        StringUtils.convert(getString(R.string.email_set_pass_confirm_end))
                } else {
                    mViewEmailActionText.text =
                        StringUtils.convert(getString(R.string.email_step_next))
                }
                mViewEmailActionProgress.visibility = View.GONE
                // Only the background follows the code field here; isEnabled is left as it was.
                mViewEmailAction.setBackgroundResource(
                    if (mViewEmailCodeEdit.text.toString().trim().isNotEmpty()) R.drawable.bg_email_action_allow else R.drawable.bg_email_action_not_allow
                )
            }
            .subscribe { }
        compositeDisposable.add(codeAgain)
        // Throwables become their message, or their toString() when the message is null. Any other
        // error value becomes its toString().
        val message = mViewModel.errorSubject.hide().map { (it as? Throwable)?.message ?: it.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewEmailActionProgress.visibility =
                    View.GONE
                // Restores the label for the step named by endIndex. Values 4 (set password) and
                // 11 (check code) match no branch, so their labels stay unchanged after an error.
                when (mAllState.endIndex) {
                    1 -> {
                        mViewEmailActionText.text =
                            StringUtils.convert(getString(R.string.email_step_next))
                    }
                    2 -> {
                        mViewEmailActionText.text =
                            StringUtils.convert(getString(R.string.email_step_next))
                    }
                    3 -> {
                        if ("change_email" == mAllState.title) {
                            mViewEmailActionText.text =
                                StringUtils.convert(getString(R.string.email_set_pass_confirm_end))
                        } else {
                            mViewEmailActionText.text =
                                StringUtils.convert(getString(R.string.email_step_next))
                        }
                    }
                }
            }
            .doOnNext {
                // Runs after the label reset, passing the mapped text and the fragment's context
                // to i_2.u.
                i_2.u(
                    requireContext(), it
                )
            }
            .subscribe { }
        compositeDisposable.add(message)

        // sync ui
        val textChanges = TextViewChanges.u(mViewEmailEdit)
            .filter { mViewEmailGroup.visibility == View.VISIBLE }
            .doOnNext {
                // Any character enables the button, so even spaces count because this length is
                // not trimmed.
                if (it!!.length > 0) {
                    mViewEmailAction.isEnabled = true
                    mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_allow)
                } else {
                    mViewEmailAction.isEnabled = false
                    mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_not_allow)
                }
            }
            .subscribe()
        compositeDisposable.add(textChanges)
        val setPwChanges = TextViewChanges.u(mViewEmailSetPassEdit)
            .filter { mViewEmailSetPassGroup.visibility == View.VISIBLE }
            .doOnNext {
                // The button is enabled only when this field is non-empty and the other one is
                // non-empty after trimming. For example, "abc" here and "  " in the repeat field
                // leaves it disabled.
                if (it!!.length > 0) {
                    if (mViewEmailSetPassEditAgain.text.toString()
                            .trim().isNotEmpty()
                    ) {
                        mViewEmailAction.isEnabled = true
                        mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_allow)
                        return@doOnNext
                    }
                }
                mViewEmailAction.isEnabled = false
                mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_not_allow)
            }
            .subscribe()
        compositeDisposable.add(setPwChanges)
        val setPwChangesAgain = TextViewChanges.u(mViewEmailSetPassEditAgain)
            .filter {
                mViewEmailSetPassGroup.visibility == View.VISIBLE
            }
            .doOnNext {
                // Mirror of the rule above: this field by raw length and the first field by
                // trimmed text.
                if (it!!.length > 0) {
                    if (mViewEmailSetPassEdit.text.toString()
                            .trim().isNotEmpty()
                    ) {
                        mViewEmailAction.isEnabled = true
                        mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_allow)
                        return@doOnNext
                    }
                }
                mViewEmailAction.isEnabled = false
                mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_not_allow)
            }
            .subscribe()
        compositeDisposable.add(setPwChangesAgain)
        val textPwChanges = TextViewChanges.u(mViewEmailPWEdit)
            .filter { mViewEmailPWGroup.visibility == View.VISIBLE }
            .doOnNext {
                if (it!!.length > 0) {
                    mViewEmailAction.isEnabled = true
                    mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_allow)
                } else {
                    mViewEmailAction.isEnabled = false
                    mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_not_allow)
                }
            }
            .subscribe()
        compositeDisposable.add(textPwChanges)
        // Filtered on progress rather than group visibility, so input typed while a request runs
        // does not change the button.
        val emailCode = TextViewChanges.u(mViewEmailCodeEdit)
            .filter { mViewEmailActionProgress.visibility != View.VISIBLE }
            .doOnNext {
                // Only exactly six characters enable the button. "12345" and "1234567" both leave
                // it disabled, and the length > 0 check never changes the result.
                if (it!!.length > 0 && it.length == 6) {
                    mViewEmailAction.isEnabled = true
                    mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_allow)
                } else {
                    mViewEmailAction.isEnabled = false
                    mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_not_allow)
                }
            }
            .subscribe()
        compositeDisposable.add(emailCode)
    }

    /**
     * Sends the password field with surrounding spaces trimmed, so " pw " is sent as "pw".
     */
    private fun viewModelCheckPassword() {
        mViewModel.getPassCode(
            mViewEmailPWEdit.text.toString().trim()
        )
    }

    /**
     * Hides every group and re-enables the action button. Each step then recomputes the button
     * from its own field, so nothing from the previous step carries over.
     */
    fun resetViews() {
        mViewEmailTextGroup.visibility = View.GONE
        mViewEmailPWGroup.visibility = View.GONE
        mViewEmailGroup.visibility = View.GONE
        mViewEmailSetPassGroup.visibility = View.GONE
        mViewEmailActionGroup.visibility = View.GONE
        mViewEmailCodeGroup.visibility = View.GONE
        mViewEmailAction.isEnabled = true
        mViewEmailAction.setBackgroundResource(R.drawable.bg_email_action_allow)
    }

    /**
     * Entry step for change_pass and retrieve_pass. It asks for a code to be sent, shows the code
     * field, and sets state so the second Runnable opens the new-password step.
     */
    fun showCheckCodeStep() {
        resetViews()
        mViewEmailCodeGroup.visibility = View.VISIBLE
        mViewEmailActionGroup.visibility = View.VISIBLE
        mViewEmailActionProgress.visibility = View.GONE
        mViewEmailCodeEdit.requestFocus()
        mViewEmailAction.isEnabled = mViewEmailCodeEdit.text.toString().trim().isNotEmpty()
        mViewEmailAction.setBackgroundResource(
            if (mViewEmailCodeEdit.text.toString()
                    .trim().isEmpty()
            ) R.drawable.bg_email_action_not_allow else R.drawable.bg_email_action_allow
        )
        when (mAllState.title) {
            TYPE_RESET_PASSWARD -> {
                mViewToolbar.title = StringUtils.convert(getString(R.string.email_retrieve_pass))
            }
            TYPE_USER_CHANGE_PASSWARD -> {
                mViewToolbar.title = StringUtils.convert(getString(R.string.email_change_pass))
            }
        }
        // the email comes from the arguments, otherwise from the current user
        if (mAllState.tag.isEmpty()) {
            // The send call depends on whether TYPE_EMAIL was passed, not on title. An email
            // argument sends a retrieve-password code straight away, and its absence waits for the
            // user and sends a change-password code.
            arguments?.getString(TYPE_EMAIL)?.let {
                mAllState.tag = it
                mViewModel.sendRetrievePassCode(mAllState.tag)
            } ?: compositeDisposable.add(mViewModel.user.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe { user ->
                // The user loads after this step shows: wait for it. A user without email keeps
                // tag's previous value, and that value is what gets sent.
                user.email?.let {
                    mAllState.tag = it
                }
                mViewModel.sendChangePassCode(mAllState.tag)
                mViewEmailCodeTitle.text = StringUtils.convert(String.format(getString(R.string.email_to_check_code_hint), mAllState.tag))
            })
        }
        // Runs at once with tag's current value, which is still empty while the user is awaited.
        // The subscription above writes the hint again once the email is known.
        mViewEmailCodeTitle.text =
            StringUtils.convert(
                String.format(
                    getString(R.string.email_to_check_code_hint),
                    mAllState.tag
                )
            )
        mViewEmailActionText.text = StringUtils.convert(getString(R.string.email_step_next))
        // 11 matches no branch in the error stream's when, so an error on this step leaves the
        // label as it is.
        mAllState.endIndex = 11
        mAllState.state = ConfirmCancelActions(Runnable { requireActivity().finish() }, Runnable {
            showSetPasswordStep()
        })
    }

    /**
     * Asks for the email to bind, or for the new email in change_email. Its state leads on to the
     * code step.
     */
    fun showEmailStep() {
        resetViews()
        mViewEmailActionGroup.visibility = View.VISIBLE
        mViewEmailGroup.visibility = View.VISIBLE
        mViewEmailActionText.visibility = View.VISIBLE
        mViewEmailActionProgress.visibility = View.GONE
        mViewEmailTextGroup.visibility = View.VISIBLE
        mViewEmailSubText.visibility = View.VISIBLE
        mViewEmailEdit.requestFocus()
        // Unlike the code step, this entry check is not trimmed, so a field holding only spaces
        // enables the button.
        mViewEmailAction.isEnabled = mViewEmailEdit.text.toString().isNotEmpty()
        mViewEmailAction.setBackgroundResource(if (mViewEmailEdit.text.toString().isEmpty()) R.drawable.bg_email_action_not_allow else R.drawable.bg_email_action_allow)
        mViewEmailAction.visibility = View.VISIBLE
        mViewEmailActionText.text = StringUtils.convert(getString(R.string.email_step_next))
        // Only the two email modes change the toolbar and heading. Other titles keep whatever text
        // the earlier step set.
        val type = mAllState.title
        if (type != null) {
            if (type == TYPE_USER_CHANGE_EMAIL) {
                mViewToolbar.title = StringUtils.convert(getString(R.string.email_change_title))
                mViewEmailText.text =
                    StringUtils.convert(getString(R.string.email_step_input_new_email_title))
            } else if (type == TYPE_USER_BIND_EMAIL) {
                mViewToolbar.title = StringUtils.convert(getString(R.string.user_email_bind))
                mViewEmailText.text = StringUtils.convert(getString(R.string.email_step_input_email_title))
            }
        }
        // endIndex 2 makes the error stream restore the "next" label.
        mAllState.endIndex = 2
        mAllState.state = ConfirmCancelActions(Runnable { requireActivity().finish() }, Runnable {
            showCodeStep()
        })
    }

    /**
     * First step of change_email. It shows the password field with the heading group but hides the
     * subtext, which showEmailStep shows again.
     */
    fun showPasswordStep() {
        resetViews()
        mViewEmailPWGroup.visibility = View.VISIBLE
        mViewEmailActionGroup.visibility = View.VISIBLE
        mViewEmailActionText.visibility = View.VISIBLE
        mViewEmailAction.visibility = View.VISIBLE
        mViewEmailActionProgress.visibility = View.GONE
        mViewEmailTextGroup.visibility = View.VISIBLE
        mViewEmailSubText.visibility = View.GONE
        mViewEmailText.text = StringUtils.convert(getString(R.string.email_step_input_pass_title))
        mViewEmailPWEdit.requestFocus()
        mViewEmailAction.isEnabled = mViewEmailPWEdit.text.toString().isNotEmpty()
        mViewEmailAction.setBackgroundResource(if (mViewEmailPWEdit.text.toString().isEmpty()) R.drawable.bg_email_action_not_allow else R.drawable.bg_email_action_allow)
        mViewToolbar.title = StringUtils.convert(getString(R.string.email_change_title))
        mViewEmailActionText.text = StringUtils.convert(getString(R.string.email_step_next))
        // endIndex 1 makes the error stream restore the "next" label.
        mAllState.endIndex = 1
        mAllState.state = ConfirmCancelActions(Runnable { requireActivity().finish() }, Runnable {
            showEmailStep()
        })
    }

    /**
     * Shows the field for the code sent to mAllState.tag. The action label reads as a final
     * confirm only in change_email, where this is the last step.
     */
    fun showCodeStep() {
        resetViews()
        mViewEmailActionGroup.visibility = View.VISIBLE
        mViewEmailCodeGroup.visibility = View.VISIBLE
        mViewEmailActionText.visibility = View.VISIBLE
        mViewEmailAction.visibility = View.VISIBLE
        mViewEmailActionProgress.visibility = View.GONE
        mViewEmailCodeEdit.requestFocus()
        // On entry the button follows any non-empty trimmed text. The six-character rule applies
        // only once the code field changes.
        mViewEmailAction.isEnabled = mViewEmailCodeEdit.text.toString().trim().isNotEmpty()
        mViewEmailAction.setBackgroundResource(
            if (mViewEmailCodeEdit.text.toString()
                    .trim().isEmpty()
            ) R.drawable.bg_email_action_not_allow else R.drawable.bg_email_action_allow
        )
        when (mAllState.title) {
            TYPE_USER_BIND_EMAIL -> {
                mViewEmailActionText.text =
                    StringUtils.convert(getString(R.string.email_step_next))
                mViewToolbar.title = StringUtils.convert(getString(R.string.user_email_bind))
            }
            TYPE_USER_CHANGE_EMAIL -> {
                mViewEmailActionText.text =
                    StringUtils.convert(getString(R.string.email_step_bind_confirm))
                // change_email uses the bind title here, not the change title that its two earlier
                // steps show.
                mViewToolbar.title = StringUtils.convert(getString(R.string.user_email_bind))
            }
            TYPE_RESET_PASSWARD -> {
                mViewEmailActionText.text =
                    StringUtils.convert(getString(R.string.email_step_next))
                mViewToolbar.title = StringUtils.convert(getString(R.string.email_retrieve_pass))
            }
            TYPE_USER_CHANGE_PASSWARD -> {
                mViewEmailActionText.text =
                    StringUtils.convert(getString(R.string.email_step_next))
                mViewToolbar.title = StringUtils.convert(getString(R.string.email_change_pass))
            }
        }
        mViewEmailCodeTitle.text =
            StringUtils.convert(
                String.format(
                    getString(R.string.email_to_check_code_hint),
                    mAllState.tag
                )
            )
        mAllState.endIndex = 3
        // The first Runnable returns to the email step. The second finishes change_email and moves
        // every other mode on to setting a password.
        mAllState.state = ConfirmCancelActions(Runnable { showEmailStep() }, Runnable {
            if (mAllState.title == TYPE_USER_CHANGE_EMAIL) {
                requireActivity().finish()
            } else {
                showSetPasswordStep()
            }
        })
    }

    /**
     * Last step for bind_email, change_pass and retrieve_pass. It asks for the new password twice,
     * and its state makes the second Runnable finish the activity.
     */
    fun showSetPasswordStep() {
        resetViews()
        mViewEmailSetPassGroup.visibility = View.VISIBLE
        mViewEmailActionGroup.visibility = View.VISIBLE
        mViewEmailActionText.visibility = View.VISIBLE
        mViewEmailAction.visibility = View.VISIBLE
        mViewEmailActionProgress.visibility = View.GONE
        mViewEmailSetPassEdit.requestFocus()
        // Only the first password field is checked on entry, so text left in it enables the button
        // even with the repeat field empty, until either field changes.
        mViewEmailAction.isEnabled = mViewEmailSetPassEdit.text.toString().isNotEmpty()
        mViewEmailAction.setBackgroundResource(
            if (mViewEmailSetPassEdit.text.toString()
                    .isEmpty()
            ) R.drawable.bg_email_action_not_allow else R.drawable.bg_email_action_allow
        )
        // Titles not listed keep the toolbar text of the step before.
        when (mAllState.title) {
            TYPE_USER_CHANGE_PASSWARD -> {
                mViewToolbar.title = StringUtils.convert(getString(R.string.email_change_pass_title))
            }
            TYPE_USER_BIND_EMAIL -> {
                mViewToolbar.title = StringUtils.convert(getString(R.string.user_email_bind))
            }
            TYPE_RESET_PASSWARD -> {
                mViewToolbar.title = StringUtils.convert(getString(R.string.email_retrieve_pass))
            }
        }
        mViewEmailActionText.text =
            StringUtils.convert(getString(R.string.email_set_pass_confirm))
        mAllState.endIndex = 4
        // The first Runnable is a no-op, so this step has no way back through mAllState.state.
        // Only the toolbar arrow leaves without finishing the flow.
        mAllState.state = ConfirmCancelActions(Runnable {}, Runnable { requireActivity().finish() })
    }

    /**
     * TYPE and TYPE_EMAIL are argument keys, and the other four are the TYPE values stored in
     * mAllState.title. The codeAgain and error handlers compare title with the literal
     * "change_email", so that literal and TYPE_USER_CHANGE_EMAIL must stay equal.
     */
    companion object {
        const val TYPE = "TYPE"
        const val TYPE_EMAIL = "TYPE_EMAIL"
        const val TYPE_USER_BIND_EMAIL = "bind_email"
        const val TYPE_USER_CHANGE_EMAIL = "change_email"
        const val TYPE_USER_CHANGE_PASSWARD = "change_pass"
        const val TYPE_RESET_PASSWARD = "retrieve_pass"
    }
}
