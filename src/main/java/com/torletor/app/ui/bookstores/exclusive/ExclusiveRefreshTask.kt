/*
 * Runnable that acts only while the fragment is attached and visible: it resets and re-runs the
 * Epoxy visibility check, then removes the fragment's model build listener from the controller.
 */
package com.torletor.app.ui.bookstores.exclusive

class ExclusiveRefreshTask constructor(
    private val fragment: ExclusiveFragment,
) : Runnable {

    override fun run() {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.getEpoxyVisibilityTracker().clearVisibilityStates()
            fragment.getEpoxyVisibilityTracker().requestVisibilityCheck()
            fragment.exclusiveController.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
