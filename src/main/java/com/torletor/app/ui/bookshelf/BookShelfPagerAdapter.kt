/*
 * Supplies a two-page pager: position 0 returns the one shelf fragment and every other position
 * returns the one history fragment, while titles sets both the page count and the tab labels.
 */
package com.torletor.app.ui.bookshelf

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torletor.app.ui.bookshelf.history.HistoryFragment
import com.torletor.app.ui.bookshelf.shelf.ShelfFragment

class BookShelfPagerAdapter(
    fm: FragmentManager,
    val titles: ArrayList<String>
) : FragmentPagerAdapter(fm) {

    /**
     * Created once with the adapter, so getItem hands back the same instance on every call.
     */
    val shelfFragment = ShelfFragment()
    val historyFragment = HistoryFragment()

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment =
        if (position == 0) {
            shelfFragment
        } else {
            historyFragment
        }

    /**
     * Throws if position reaches titles.size; getCount keeps the pager inside that range.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun saveState(): Parcelable? = null
}
