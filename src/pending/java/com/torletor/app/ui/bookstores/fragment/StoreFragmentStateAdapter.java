package com.torletor.app.ui.bookstores.fragment;

import androidx.fragment.app.e1_2;
import androidx.lifecycle.y_2;

import java.util.List;

public final class StoreFragmentStateAdapter extends c2.b_2 {

    /**
     * Has no initial value. It must be set before the item count is read.
     */
    public List fragments;

    public StoreFragmentStateAdapter(e1_2 fragmentActivity, y_2 lifecycle) {
        super(fragmentActivity, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

}
