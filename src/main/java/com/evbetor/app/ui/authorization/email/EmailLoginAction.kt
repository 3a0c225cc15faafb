/*
 * Runs one step of the email sign-in and registration flow in EmailLoginFragment, picked by an
 * integer code: it shows a screen or closes the activity. Step 4 records the password path in
 * allState.lastIndex, and step 6 reads it back to choose between finishing with a
 * LoginSuccessEvent and returning to registration. Step 8 builds the finish-register screen and
 * stores a new pair of actions (steps 10 and 11) in allState.state.
 */
package com.evbetor.app.ui.authorization.email

import android.view.View

import androidx.work.impl.model.ConfirmCancelActions

import com.mirotro.academy.R
import com.evbetor.app.ui.authorization.SocialSignInFragment
import util.StringUtils
import ue.EventBus

/**
 * step is matched against fixed codes in run(); any code without its own branch falls through to
 * else and shows the register step.
 */
class EmailLoginAction(
    val fragment: EmailLoginFragment,
    val step: Int
) : Runnable {
    override fun run() {
        when (step) {
            // emailExists is read when run() executes, not when the action is created.
            4 -> if (fragment.emailExists) {
                // if email has login, go pass step
                fragment.allState.lastIndex = 2
                fragment.showPasswordStep()
            } else {
                // not, try register
                fragment.showRegisterStep()
            }
            3 -> fragment.requireActivity().finish()
            6 -> {
                // In this class, lastIndex becomes 2 only in step 4 when the email exists, so that
                // path closes the activity and posts LoginSuccessEvent.
                if (fragment.allState.lastIndex == 2) {
                    fragment.requireActivity().finish()
                    EventBus.getDefault().post(SocialSignInFragment.LoginSuccessEvent.EVENT)
                } else {
                    fragment.showRegisterStep()
                }
            }
            5 -> fragment.requireActivity().finish()
            8 -> {
                //enter pass finish register step
                fragment.resetStepViews()

                fragment.setPassGroup.visibility = View.VISIBLE

                fragment.actionGroupView.visibility = View.VISIBLE
                fragment.actionText.visibility = View.VISIBLE
                fragment.actionView.visibility = View.VISIBLE
                fragment.loadingProgress.visibility = View.GONE

                fragment.nickEditText.requestFocus()
                fragment.actionView.isEnabled =
                    fragment.nickEditText.text.toString().isNotEmpty() || fragment.setPassEditText.text.toString().isNotEmpty()
                fragment.actionView.setBackgroundResource(
                    if (fragment.nickEditText.text.toString().isNotEmpty() || fragment.setPassEditText.text.toString().isNotEmpty()) {
                        R.drawable.bg_email_action_allow
                    } else {
                        R.drawable.bg_email_action_not_allow
                    }
                )
                fragment.toolbar.setTitle(StringUtils.toDisplayText(fragment.getString(R.string.email_register)))
                fragment.actionText.text = StringUtils.toDisplayText(fragment.getString(R.string.email_finish_register))
                fragment.allState.position = 4
                // Step 10 closes the activity and posts LoginSuccessEvent; step 11 returns to the
                // register step.
                fragment.allState.state = ConfirmCancelActions(
                    EmailLoginAction(fragment, 10),
                    EmailLoginAction(fragment, 11)
                )
            }
            10 -> {
                fragment.requireActivity().finish()
                EventBus.getDefault().post(SocialSignInFragment.LoginSuccessEvent.EVENT)
            }
            11 ->
                fragment.showRegisterStep()
            0 ->
                fragment.showPasswordStep()
            9 ->
                fragment.showEmailInputStep()
            7 -> {
                // When startIndex is 2, the activity closes; otherwise the email input step is
                // shown.
                if (fragment.allState.startIndex == 2) {
                    fragment.requireActivity().finish()
                } else {
                    fragment.showEmailInputStep()
                }
            }
            1 ->
                fragment.requireActivity().finish()
            2 ->
                fragment.showEmailInputStep()
            else -> {
                fragment.showRegisterStep()
            }
        }
    }

}
