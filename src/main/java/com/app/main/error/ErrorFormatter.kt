package com.app.main.error

import android.content.Context
import com.mirotro.academy.R

/** The text shown for a failed request: its message with the code, or the generic error text. */
object ErrorFormatter {

    @JvmStatic
    fun format(context: Context, code: Int, message: String?): String =
        if (message.isNullOrBlank()) "${context.getString(R.string.dialog_text_error_other)} ($code)" else "$message ($code)"
}
