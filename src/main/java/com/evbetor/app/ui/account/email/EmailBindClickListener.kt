/*
 * Handles taps on an email account screen, with the constructor's type choosing the action: 0
 * advances a multi-step flow, 1 opens the change_pass flow, 2 resends a verification code, 3
 * toggles password visibility, and any other value runs a Runnable held in mAllState.state. The
 * step flow reads mAllState.endIndex to pick the current step and mAllState.title to pick the
 * scenario (bind_email, change_email, change_pass, retrieve_pass). It checks the fragment's input
 * fields and passes the values to the fragment's mViewModel. Values carry between steps through
 * mAllState: tag keeps the email from step 2 and label keeps the code from step 3 or 11, and both
 * are sent again in step 4, so those steps must run first. Every tap, including one rejected by a
 * check, ends by reporting the clicked view to SensorsDataAutoTrackHelper.
 */
package com.evbetor.app.ui.account.email

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.facebook.appevents.i_2
import com.evbetor.app.ui.bookdetail.comment.ColorSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import java.util.regex.Pattern
import util.StringUtils

/**
 * Each instance has a fixed type and reads the fragment's views, view model and mAllState
 * directly, so those views must already exist when a click arrives.
 */
class EmailBindClickListener(
    private val fragment: EmailBindFragment, private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
            // The qualified label makes this read the listener's own type, not a member named type
            // that could be reached through with(fragment).
            when (this@EmailBindClickListener.type) {
                0 -> {
                    // Progress is shown before any check runs, and each failing check below hides
                    // it again.
                    mViewEmailActionProgress.visibility = View.VISIBLE

                    mAllState.apply {
                        when (endIndex) {
                            1 -> {
                                // The trimmed password must have 6 to 18 characters, because 6
                                // until 19 excludes 19: a 5-character or 19-character entry is
                                // rejected, while 6 or 18 characters go on to getPassCode.
                                mViewEmailPWEdit.text.toString().trim().apply {
                                    //校验密码6 - 18位
                                    if (length !in 6 until 19) {
                                        mViewEmailActionProgress.visibility = View.GONE
                                        i_2.u(
                                            requireContext(),
                                            getString(R.string.email_set_pass_hint)
                                        )
                                        // return@apply leaves only the apply block, so onClick
                                        // still reaches the tracking call at its end.
                                        return@apply
                                    }
                                    //校验密码和发送
                                    mViewModel.getPassCode(this@apply)
                                }
                            }

                            2 -> {
                                // The button text switches to the sending label before the check,
                                // and the failure path below restores the next-step label.
                                mViewEmailActionText.text =
                                    StringUtils.convert(getString(R.string.email_step_be_sending))
                                mViewEmailEdit.text.toString().trim().apply {
                                    //校验邮箱
                                    if (Pattern.compile("^[a-z0-9A-Z_+](?:[-|\\.]?[a-z0-9A-Z_+])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}\$")
                                            .matcher(this).matches().not()
                                    ) {
                                        mViewEmailActionText.text =
                                            StringUtils.convert(getString(R.string.email_step_next))
                                        i_2.u(
                                            requireContext(),
                                            getString(R.string.email_email_check_failed)
                                        )
                                        mViewEmailActionProgress.visibility = View.GONE
                                        return@apply
                                    }
                                    // tag keeps the trimmed email for later steps: the resend
                                    // branch and steps 3 and 4 all send it back to the view model.
                                    tag = mViewEmailEdit.text.toString().trim()
                                    when (title) {
                                        "change_email" -> {
                                            // The change request also sends position as a string,
                                            // with the resend flag false; the resend branch sends
                                            // the same call with true.
                                            mViewModel.sendChangeEmailCode(
                                                tag,
                                                position.toString(),
                                                false
                                            )
                                        }

                                        "bind_email" -> {
                                            mViewModel.sendBindEmailCode(tag, false)
                                        }
                                    }
                                }
                            }

                            3 -> {
                                // label keeps the entered code for step 4. The code gets no local
                                // check here, so an empty field is passed on as an empty string.
                                label =
                                    mViewEmailCodeEdit.text.toString().trim()
                                when (title) {
                                    "bind_email" -> {
                                        mViewModel.checkBindEmailCode(
                                            tag,
                                            label
                                        )
                                    }

                                    "change_email" -> {
                                        mViewModel.checkChangeEmailCode(
                                            tag,
                                            label
                                        )
                                    }
                                }
                            }

                            4 -> {
                                // The checks run in order: either field empty, then a mismatch,
                                // then length. For example, abcdef and abcdeg fail as a mismatch,
                                // while abc typed in both fields fails the 6 to 18 length rule.
                                if (mViewEmailSetPassEdit.text.toString().trim().isEmpty()
                                    || mViewEmailSetPassEditAgain.text.toString().trim().isEmpty()
                                ) {
                                    mViewEmailActionProgress.visibility = View.GONE
                                    i_2.u(
                                        requireContext(),
                                        getString(R.string.email_set_pass_hint)
                                    )
                                } else if (mViewEmailSetPassEdit.text.toString()
                                        .trim() != mViewEmailSetPassEditAgain.text.toString()
                                        .trim()
                                ) {
                                    //判定两次输入一直
                                    i_2.u(
                                        requireContext(),
                                        getString(R.string.email_bind_check_pass_accordance)
                                    )
                                    mViewEmailActionProgress.visibility = View.GONE
                                } else if (mViewEmailSetPassEdit.text.toString().trim().length !in 6 until 19
                                    || mViewEmailSetPassEditAgain.text.toString().trim().length !in 6 until 19
                                ) {
                                    //校验密码6 - 18位
                                    mViewEmailActionProgress.visibility = View.GONE
                                    i_2.u(
                                        requireContext(),
                                        getString(R.string.email_set_pass_hint)
                                    )
                                } else {
                                    // Only bind_email, change_pass and retrieve_pass lead to a
                                    // view model call here. Each one sends the stored tag and
                                    // label with the new password.
                                    when (title) {
                                        "bind_email" -> {
                                            mViewModel.setEmailPass(
                                                tag,
                                                label,
                                                mViewEmailSetPassEdit.text.toString().trim()
                                            )
                                        }

                                        "change_pass" -> {
                                            mViewModel.resetEmailPass(
                                                tag,
                                                label,
                                                mViewEmailSetPassEdit.text.toString().trim()
                                            )
                                        }

                                        "retrieve_pass" -> {
                                            mViewModel.retrieveEmailPass(
                                                tag,
                                                label,
                                                mViewEmailSetPassEdit.text.toString().trim()
                                            )
                                        }
                                    }
                                }
                            }

                            // Step 11 is the code-check step for the two password scenarios. Like
                            // step 3, it stores the code in label for step 4.
                            11 -> {
                                label =
                                    mViewEmailCodeEdit.text.toString().trim()
                                when (title) {
                                    "change_pass" -> {
                                        mViewModel.checkChangePassCode(
                                            tag,
                                            label
                                        )
                                    }

                                    "retrieve_pass" -> {
                                        mViewModel.checkRetrievePassCode(
                                            tag,
                                            label
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                1 -> {
                    // If the user info is null or has no email, nothing is started.
                    mViewModel.userInfoSubject.value?.apply {
                        if (email != null) {
                            val context = requireContext()
                            val intent = Intent(context, EmailBindActivity::class.java)
                            // The TYPE extra carries change_pass to the started EmailBindActivity.
                            intent.putExtra("TYPE", "change_pass")
                            context.startActivity(intent)
                        }
                    }
                    // The current activity finishes in every case, whether or not a new one was
                    // started.
                    requireActivity().finish()
                }

                2 -> {
                    //清空与重置
                    mViewEmailCodeEdit.setText("")
                    mViewEmailActionProgress.visibility = View.VISIBLE

                    mAllState.apply {
                        // The resend uses the email already stored in tag. Bind and change-email
                        // requests pass true as their resend flag, while the two password
                        // scenarios take only tag.
                        when (title) {
                            "bind_email" -> {
                                mViewModel.sendBindEmailCode(tag, true)
                            }

                            "change_email" -> {
                                mViewModel.sendChangeEmailCode(
                                    tag,
                                    position.toString(),
                                    true
                                )
                            }

                            "change_pass" -> {
                                mViewModel.sendChangePassCode(
                                    tag
                                )
                            }

                            "retrieve_pass" -> {
                                mViewModel.sendRetrievePassCode(
                                    tag
                                )
                            }
                        }
                    }

                    val str =
                        StringUtils.convert(getString(R.string.email_send_code_again_hint))
                    val color = Color.parseColor("#88073FC6")
                    val colorSpan = ColorSpan(color, color, 4, true)
                    val spannableStringBuilder =
                        SpannableStringBuilder(str).apply {
                            // The span covers the whole string, from 0 to str.length. Because of
                            // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start would fall
                            // inside the span and text appended at the end would not.
                            setSpan(
                                colorSpan,
                                0,
                                str.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    // LinkMovementMethod lets clickable spans in this text react to touches.
                    mViewEmailCodeAgain.movementMethod = LinkMovementMethod.getInstance()
                    mViewEmailCodeAgain.text = spannableStringBuilder
                }

                3 -> {
                    // While initialized is true, the field is masked and shows the invisible
                    // indicator. While it is false, the transformation is removed so the password
                    // shows as plain text.
                    if (initialized) {
                        mViewEmailPWEdit.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        mViewEmailPWEditIndicator.setImageResource(R.drawable.img_pass_invisible_indicator)
                    } else {
                        mViewEmailPWEdit.transformationMethod = null
                        mViewEmailPWEditIndicator.setImageResource(R.drawable.img_pass_visible_indicator)
                    }
                    // The flag is flipped after each tap, so taps alternate between the masked and
                    // plain-text states.
                    initialized = !initialized
                }

                else -> {
                    (mAllState.state.b as Runnable).run()
                }
            }
        }
        // Runs after every branch, including the early returns from failed checks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
