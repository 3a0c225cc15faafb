/*
 * Builds one RankingListFragment per entry in tabs and uses that entry's title as the page title.
 * Each fragment receives its rank type string under the "type" argument key. The page count
 * follows tabs, which starts empty, so no pages exist until tabs is assigned.
 */
package com.evbetor.app.ui.ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import core.domain.book.model.RankType

class RankingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    var tabs: List<RankType> = emptyList()
    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val item: RankType = tabs[position]
        val rankingListFragment = RankingListFragment()
        val args = Bundle()
        // The type is passed through arguments rather than a constructor, because arguments are
        // kept when the fragment is recreated.
        args.putString("type", item.type)
        rankingListFragment.arguments = args
        return rankingListFragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val item: RankType = tabs[position]
        return item.title
    }

}
