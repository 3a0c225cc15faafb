package com.torletor.app.ui.bookstore.pages

class HomeRefreshTask(val fragment: HomePageFragment) : Runnable {

    override fun run() {
        // Does nothing once the fragment is detached or not visible.
        if (fragment.isDetached || !fragment.isVisible) return
        fragment.epoxyVisibilityTracker.b()
        fragment.epoxyVisibilityTracker.d(true)
        fragment.homeController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
