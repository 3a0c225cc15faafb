/*
 * Supplies a view pager with fragments and tab titles from two lists handed in at construction.
 * The page count follows the fragment list, and positions outside 0..3 fall back to the first
 * page.
 */
package com.torletor.app.ui.bookstores.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MyPagerAdapter : FragmentStatePagerAdapter {
    private val fragmentList: ArrayList<Fragment>
    private val pagerTitle: Array<String>

    constructor(
        fm: FragmentManager,
        fragmentList: ArrayList<Fragment>,
        pageTitle: Array<String>
    ) : super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        this.fragmentList = fragmentList
        this.pagerTitle = pageTitle

    }

    override fun getItem(position: Int): Fragment {
        // A fragment list with more than four entries repeats its first fragment for every
        // position from 4 onward.
        return if (position in 0..3) fragmentList[position] else fragmentList[0]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // pageTitle needs an entry for each index from 0 to 3 that getCount can reach, or this
        // lookup throws.
        return if (position in 0..3) pagerTitle[position] else pagerTitle[0]
    }
}
