/*
 * Ignores its Int input and returns true only while v_2.H() is above zero.
 */
package com.torletor.app.ui.accountcernter

import androidx.credentials.v_2

object UpdateActionFilter : Function1<Int, Boolean> {
    override operator fun invoke(it: Int) = v_2.H() > 0
}
