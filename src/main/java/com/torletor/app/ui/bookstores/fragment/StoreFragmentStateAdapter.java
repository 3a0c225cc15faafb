/*
 * ViewPager2 adapter that serves pages straight from the public fragments list: the page count is
 * the list's size, and each position returns the stored fragment.
 */
package com.torletor.app.ui.bookstores.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class StoreFragmentStateAdapter extends FragmentStateAdapter {

    /**
     * Must be assigned before the pager first asks for its count, and must hold only Fragment
     * objects, since entries are cast on use.
     */
    public List fragments;

    public StoreFragmentStateAdapter(FragmentManager fragmentActivity, Lifecycle lifecycle) {
        super(fragmentActivity, lifecycle);
    }

    /**
     * Hands out the channel page at the position, as set in fragments.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

}
