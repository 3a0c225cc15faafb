/*
 * Clears and rechecks the fragment's Epoxy item visibility, then unregisters its model build
 * listener; does nothing when the fragment is detached or hidden.
 */
package com.torletor.app.ui.bookstore.pages

class HomeRefreshTask(val fragment: HomePageFragment) : Runnable {

    override fun run() {
        if (fragment.isDetached || !fragment.isVisible) return
        fragment.epoxyVisibilityTracker.clearVisibilityStates()
        fragment.epoxyVisibilityTracker.requestVisibilityCheck()
        fragment.homeController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
