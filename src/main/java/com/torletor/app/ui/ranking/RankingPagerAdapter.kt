/*
 * Supplies one RankingListFragment per RankingTab, putting the tab under rank_tab and adding
 * section and rank_id to its arguments. The count and titles are read from tabs, so callers must
 * replace tabs and call notifyDataSetChanged together. Because this is a
 * FragmentStatePagerAdapter, pages may be destroyed and rebuilt through getItem.
 */
package com.torletor.app.ui.ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.elritix.domain.model.RankingTab

class RankingPagerAdapter(fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    var tabs: List<RankingTab> = listOf()
    var section = 0
    var rankId = 0

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val item = tabs[position]
        val fragment = RankingListFragment()
        val bundle = Bundle()
        bundle.apply {
            putSerializable("rank_tab", item)
            putInt("section", section)
            putInt("rank_id", rankId)
        }
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].rankTypeTitle
    }
}
