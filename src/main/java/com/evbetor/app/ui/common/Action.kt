package com.evbetor.app.ui.common

/** The web page menu's own actions, which MenuDialog hands to onCancel. */
object Action {
    const val BACK = "back"
    const val REFRESH = "refresh"
    const val FORWARD = "forward"
    const val REPORT = "report"
}
