/*
 * Handles the taps on the email sign-in screen, with the constructor's action number choosing the
 * behaviour. Action 0 submits the current step of the flow, chosen by allState.position. Actions 1
 * and 3 toggle whether a password field is masked, and action 4 opens password retrieval. Any
 * other action requests a new code. Every path works through the fragment's views, its view model
 * and the shared allState, whose tag carries the email into later steps.
 */
package com.evbetor.app.ui.authorization.email

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.facebook.appevents.i_2
import com.evbetor.app.ui.account.email.EmailBindActivity
import com.evbetor.app.ui.bookdetail.comment.ColorSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import java.util.regex.Pattern
import util.StringUtils

/**
 * One instance is created per button, and the fixed action value picks the branch. Any value not
 * matched below falls into the resend-code branch.
 */
class EmailLoginClickListener(val fragment: EmailLoginFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The spinner is shown before validation. Each branch that rejects input hides it
                // again, while branches that reach the view model leave it visible.
                fragment.loadingProgress.visibility = View.VISIBLE
                when (fragment.allState.position) {
                    1 -> {
                        val email = fragment.emailEditText.text.toString().trim()
                        // The tag is stored before the pattern check, so even a rejected address
                        // replaces the email used by later steps.
                        fragment.allState.tag = email
                        val text = fragment.emailEditText.text.toString().trim()
                        if (!Pattern.compile("^[a-z0-9A-Z_+](?:[-|\\.]?[a-z0-9A-Z_+])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")
                                .matcher(text).matches()) {
                            i_2.u(fragment.requireContext(), fragment.getString(R.string.email_email_check_failed))
                            fragment.loadingProgress.visibility = View.GONE
                        } else {
                            fragment.viewModel.checkEmail(fragment.allState.tag)
                        }
                    }

                    2 -> {
                        val pass = fragment.pwEditText.text.toString().trim()
                        val pwLength = pass.length
                        // After trimming, only lengths 6 through 18 are accepted. A 19-character
                        // password is rejected.
                        if (pwLength < 6 || pwLength >= 19) {
                            fragment.loadingProgress.visibility = View.GONE
                            i_2.u(fragment.requireContext(), fragment.getString(R.string.email_set_pass_hint))
                        } else {
                            fragment.viewModel.emailLogin(fragment.allState.tag, pass)
                        }
                    }

                    // This step does no local check. The code is stored in allState.label and sent
                    // for checking against the stored email as typed.
                    3 -> {
                        val emailCode = fragment.codeEditText.text.toString().trim()
                        fragment.allState.label = emailCode
                        fragment.viewModel.checkRegisterCode(fragment.allState.tag, emailCode)
                    }

                    4 -> {
                        val nickname = fragment.nickEditText.text.toString().trim()
                        val nicknameLength = nickname.length
                        // Nicknames of 2 through 16 characters pass. The password is checked only
                        // after the nickname is accepted, so at most one hint is passed to i_2.u
                        // per tap.
                        if (nicknameLength < 2 || nicknameLength >= 17) {
                            fragment.loadingProgress.visibility = View.GONE
                            i_2.u(fragment.requireContext(), fragment.getString(R.string.email_set_nick_hint))
                        } else {
                            val pass = fragment.setPassEditText.text.toString().trim()
                            val pwLength = pass.length
                            if (pwLength < 6 || pwLength >= 19) {
                                fragment.loadingProgress.visibility = View.GONE
                                i_2.u(fragment.requireContext(), fragment.getString(R.string.email_set_pass_hint))
                            } else {
                                fragment.viewModel.registerEmail(fragment.allState.tag, pass, nickname)
                            }
                        }
                    }
                }
            }
            1 -> {
                // When the flag is true the password is shown, so this tap masks it. The flag is
                // then flipped to match the new state.
                if (fragment.registerFlag) {
                    fragment.pwEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    fragment.pwEditIndicator.setImageResource(R.drawable.img_pass_invisible_indicator)
                } else {
                    fragment.pwEditText.transformationMethod = null
                    fragment.pwEditIndicator.setImageResource(R.drawable.img_pass_visible_indicator)
                }
                fragment.registerFlag = !fragment.registerFlag
            }
            2 -> {
                // Runs the action attached to the current step
                fragment.allState.state.c.run()
            }
            3 -> {
                // This mirrors action 1 for the registration password field, using pendingFlag as
                // its visibility state.
                if (fragment.pendingFlag) {
                    fragment.setPassEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    fragment.setPassEditIndicator.setImageResource(R.drawable.img_pass_invisible_indicator)
                } else {
                    fragment.setPassEditText.transformationMethod = null
                    fragment.setPassEditIndicator.setImageResource(R.drawable.img_pass_visible_indicator)
                }
                fragment.pendingFlag = !fragment.pendingFlag
            }
            4 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, EmailBindActivity::class.java)
                // EmailBindActivity receives the retrieve_pass type and the email from the earlier
                // step through these extras.
                intent.putExtra("TYPE", "retrieve_pass")
                intent.putExtra("TYPE_EMAIL", fragment.allState.tag)
                context.startActivity(intent)
            }
            else -> {
                // The old code is cleared before a new one is requested for the stored email.
                fragment.codeEditText.setText("")
                fragment.loadingProgress.visibility = View.VISIBLE
                fragment.viewModel.sendRegisterCode(fragment.allState.tag)
                val switchKey = fragment.getString(R.string.email_send_code_again_hint)
                val originalSpanned = StringUtils.format(switchKey)
                val color = Color.parseColor("#88073FC6")
                val makeSpan = SpannableStringBuilder(originalSpanned)
                val colorSpan = ColorSpan(color, color, 4, true)
                // The span covers the whole formatted hint. Under INCLUSIVE_EXCLUSIVE, text
                // inserted at its start would take the span, but text added at its end would not.
                makeSpan.setSpan(colorSpan, 0, originalSpanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // LinkMovementMethod lets clickable spans in the text receive taps.
                fragment.codeAgainView.movementMethod = LinkMovementMethod.getInstance()
                fragment.codeAgainView.text = makeSpan
            }
        }
        // This runs after every branch, including taps whose input was rejected.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
