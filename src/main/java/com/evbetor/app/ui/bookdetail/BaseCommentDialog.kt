/*
 * Gives comment dialogs a protected Dialog constructor and a shared default index of zero.
 */
package com.evbetor.app.ui.bookdetail

import android.app.Dialog
import android.content.Context

abstract class BaseCommentDialog protected constructor(context: Context) : Dialog(context) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
