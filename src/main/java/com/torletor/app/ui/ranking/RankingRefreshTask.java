/*
 * Runnable that, while the ranking fragment is attached and visible, resets Epoxy visibility
 * tracking, forces a fresh check and unregisters the fragment's model-build listener.
 */
package com.torletor.app.ui.ranking;

import com.airbnb.epoxy.EpoxyController;

public final class RankingRefreshTask implements Runnable {
    public final RankingListFragment fragment;

    public RankingRefreshTask(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RankingListFragment f = fragment;
        // When the fragment is detached or hidden, the task returns early and leaves the build
        // listener registered.
        if (f.isDetached() || !f.isVisible())
            return;

        f.getEpoxyVisibilityTracker().clearVisibilityStates();
        f.getEpoxyVisibilityTracker().requestVisibilityCheck();

        EpoxyController controller = f.getController();
        if (controller != null)
            controller.removeModelBuildListener(f.getModelBuildListener());
    }
}
