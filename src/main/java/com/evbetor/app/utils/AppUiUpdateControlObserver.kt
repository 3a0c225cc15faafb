package com.evbetor.app.utils

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * It is open and adds no members of its own to DefaultLifecycleObserver.
 */
open class AppUiUpdateControlObserver : DefaultLifecycleObserver
