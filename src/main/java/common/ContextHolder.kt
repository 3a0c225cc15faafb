package common

import android.content.Context

/** Holds the application context a module provides. */
class ContextHolder(@JvmField val context: Context)
