package com.evbetor.app.utils

import androidx.lifecycle.q_2

/**
 * It is open and adds no members of its own to q_2.
 */
open class AppUiUpdateControlObserver : q_2
