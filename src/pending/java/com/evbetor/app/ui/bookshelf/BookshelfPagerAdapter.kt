package com.evbetor.app.ui.bookshelf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evbetor.app.ui.bookshelf.readlog.ReadLogFragment
import com.evbetor.app.ui.bookshelf.shelf.ShelfFragment

/**
 * The superclass gets no fragment manager, because noFragmentManager passes null on.
 */
class BookshelfPagerAdapter protected constructor() : FragmentStatePagerAdapter(noFragmentManager()) {

    /**
     * Position 0 is the shelf. Every other position gets a new read-log fragment.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) ShelfFragment() else ReadLogFragment()
    }

    override fun getCount(): Int {
        throw NullPointerException()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        throw NullPointerException()
    }
}

// The adapter is created without a fragment manager; the unchecked cast passes null on unchanged.
@Suppress("UNCHECKED_CAST")
private fun <T> noFragmentManager(): T = null as T
