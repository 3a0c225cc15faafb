/*
 * Runnable that, when the fragment is attached and visible, resets and rechecks Epoxy visibility
 * tracking and then removes the fragment's model-build listener. A detached fragment makes it
 * return at once. An attached but hidden fragment also does nothing, and in that case the listener
 * stays registered.
 */
package com.evbetor.app.ui.search.result;

import com.airbnb.epoxy.EpoxyVisibilityTracker;

public final class ControllerRefreshTask implements Runnable {
    public final SearchResultFragment fragment;

    public ControllerRefreshTask(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void run() {
        SearchResultFragment searchResultFragment = this.fragment;
        if (searchResultFragment.isDetached()) {
            return;
        }
        if (searchResultFragment.isVisible()) {
            searchResultFragment.getEpoxyVisibilityTracker().clearVisibilityStates();
            searchResultFragment.getEpoxyVisibilityTracker().requestVisibilityCheck();
            searchResultFragment.getController().removeModelBuildListener(searchResultFragment.modelBuildListener);
        }
    }
}
