/*
 * Maps an integer type to one navigation step on EmailBindFragment: show a step, or finish the
 * host activity, sometimes after passing a success string to i_2.u. Several types read mAllState
 * (startIndex, lastIndex, title) to choose between steps. Any type outside 0 to 16 falls to the
 * else branch.
 */
package com.evbetor.app.ui.account.email

import com.facebook.appevents.i_2
import com.mirotro.academy.R
import util.StringUtils

class EmailBindRunnable(
    @JvmField val fragment: EmailBindFragment,
    @JvmField val type: Int,
) : Runnable {
  override fun run() {
    when (type) {
      0 -> {
        fragment.showPasswordStep()
        return
      }
      1 -> {
        fragment.requireActivity().finish()
        return
      }
      2 -> {
        fragment.showEmailStep()
        return
      }
      3 -> {
        fragment.requireActivity().finish()
        return
      }
      4 -> {
        fragment.showCheckCodeStep()
        return
      }
      5 -> {
        fragment.requireActivity().finish()
        return
      }
      6 -> {
        fragment.showCheckCodeStep()
        return
      }
      7 -> {
        fragment.requireActivity().finish()
        return
      }
      8 -> {
        fragment.showEmailStep()
        return
      }
      9 -> {
        fragment.requireActivity().finish()
        return
      }
      10 -> {
        fragment.showCodeStep()
        return
      }
      11 -> {
        // Type 11 goes back to the password step only when the flow started at index 1; otherwise
        // it closes the activity.
        if (fragment.mAllState.startIndex == 1) {
          fragment.showPasswordStep()
          return
        }
        fragment.requireActivity().finish()
        return
      }
      12 -> {
        fragment.showSetPasswordStep()
        return
      }
      13 -> {
        fragment.requireActivity().finish()
        return
      }
      14 -> {
        // When lastIndex is 3, the change-success string is shown and the activity finishes; any
        // other value moves to the set-password step.
        if (fragment.mAllState.lastIndex == 3) {
          val context = fragment.requireContext()
          i_2.u(context,
                  fragment.getString(R.string.email_change_success)
          )
          fragment.requireActivity().finish()
          return
        }
        fragment.showSetPasswordStep()
        return
      }
      15 -> {
        fragment.showEmailStep()
        return
      }
      16 -> {
        // A null title shows nothing but still finishes; any title other than bind_email gets the
        // password-change string.
        when (fragment.mAllState.title) {
          null -> {}
          "bind_email" -> {
            val context = fragment.requireContext()
            i_2.u(context,
                    StringUtils.toDisplayText(fragment.getString(R.string.email_email_bind_success))
            )
          }
          else -> {
            val context = fragment.requireContext()
            i_2.u(context,
                    fragment.getString(R.string.email_change_pass_success)
            )
          }
        }
        fragment.requireActivity().finish()
        return
      }
      else -> {
        // For unlisted types, a startIndex of 11 shows the check-code step; any other startIndex
        // shows the code step.
        if (fragment.mAllState.startIndex == 11) {
          fragment.showCheckCodeStep()
          return
        }
        fragment.showCodeStep()
        return
      }
    }
  }
}
