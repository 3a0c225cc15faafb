/*
 * Ignores its Int argument and returns whether v_2.H() exceeds zero.
 */
package com.evbetor.app.ui.accountcenter

import androidx.credentials.v_2

object UpdateActionFilter : Function1<Int, Boolean> {
    override fun invoke(it: Int): Boolean {
        return v_2.H() > 0
    }
}
