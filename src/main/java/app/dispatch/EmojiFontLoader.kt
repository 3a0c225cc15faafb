package app.dispatch

import android.content.Context

/** Starts the emoji font load for [context] (TaskRunnable case 0 runs it). */
class EmojiFontLoader(@JvmField val context: Context)
