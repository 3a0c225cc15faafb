/*
 * Supplies a pager with a fixed count of two pages. Position 0 builds a new ShelfFragment and
 * every other position builds a ReadLogFragment.
 */
package com.evbetor.app.ui.bookshelf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evbetor.app.ui.bookshelf.readlog.ReadLogFragment
import com.evbetor.app.ui.bookshelf.shelf.ShelfFragment

/**
 * The superclass gets the fragment manager that the pages are added with.
 */
class BookshelfPagerAdapter protected constructor(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // A new fragment is built on each call. Because getCount is 2, position 1 is the only
        // index that reaches the else branch.
        return if (position == 0) ShelfFragment() else ReadLogFragment()
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        throw NullPointerException()
    }
}
