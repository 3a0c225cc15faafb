/*
 * A DialogFragment whose show() adds itself through a back-stacked transaction committed with
 * state loss allowed, swallowing IllegalStateException. It records whether it is paused, and in
 * onResume a set mPendingShow is cleared and a fresh instance is shown under the tag
 * "BaseDialogFragment".
 */
package com.evbetor.app.widget;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ResolveShowBugDialogFragment extends DialogFragment {
    public boolean mPaused;
    public boolean mPendingShow;

    public ResolveShowBugDialogFragment() {
        mPaused = false;
        mPendingShow = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        mPaused = true;
    }

    @Override
    public void onResume() {
        mPaused = false;
        if (mPendingShow) {
            mPendingShow = false;

            FragmentManager fragmentManager = getFragmentManager();
            new ResolveShowBugDialogFragment().show(fragmentManager, "BaseDialogFragment");
        }
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag).addToBackStack(null);
            // Unlike commit, this does not throw when the host has already saved its state.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {

        }
    }
}
