package com.evbetor.app.ui

import com.google.android.play.core.install.zza
import install.InstallStateListener

class InAppUpdateListener(
    private val lifecycle: InAppUpdateLifecycle
) : InstallStateListener {
    override fun onStateUpdate(state: zza) {
        // Only this one state value calls onUpdateDownloaded. Every other state is ignored.
        when (state.a) {
            11 -> lifecycle.onUpdateDownloaded()
            else -> {}
        }
    }
}
