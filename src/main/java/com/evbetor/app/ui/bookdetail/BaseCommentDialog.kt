package com.evbetor.app.ui.bookdetail

import android.app.Dialog

/**
 * The protected constructor means only subclasses can create instances.
 */
abstract class BaseCommentDialog protected constructor() : Dialog(null) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
