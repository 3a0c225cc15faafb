/*
 * After a model build, resets and rechecks Epoxy visibility tracking, then unregisters the
 * fragment's build listener, but only while the fragment is attached and visible.
 */
package com.torletor.app.ui.message

class NotificationModelBuildRunnable(private val fragment: NotificationFragment) : Runnable {
    override fun run() {
        // An early return also leaves the build listener registered.
        if (fragment.isDetached || !fragment.isVisible) return
        fragment.epoxyVisibilityTracker.run {
            clearVisibilityStates()
            requestVisibilityCheck()
        }
        fragment.controller.removeModelBuildListener(fragment.buildListener)
    }
}
