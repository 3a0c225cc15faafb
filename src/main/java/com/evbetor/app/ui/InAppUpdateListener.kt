/*
 * Relays install-state updates to an InAppUpdateLifecycle: status 11 calls its onUpdateDownloaded,
 * and every other status is ignored.
 */
package com.evbetor.app.ui

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InAppUpdateListener(
    private val lifecycle: InAppUpdateLifecycle
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            11 -> lifecycle.onUpdateDownloaded()
            else -> {}
        }
    }
}
