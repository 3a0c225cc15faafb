/*
 * Switches the fragment's state layout to content and removes its model build listener, but does
 * nothing once the fragment is detached or not visible.
 */
package com.torletor.app.ui.bookstore.fragmnet.free

class FreeRefreshRunnable(private val fragment: HomeFreeFragment) : Runnable {
    override fun run() {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.stateHelper().showContent()
        fragment.stateHelper().layout.setState(com.evbetor.app.widget.NewStatusLayout.State.CONTENT, true)
        fragment.freeController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
