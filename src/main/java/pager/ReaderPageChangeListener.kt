package pager

import androidx.viewpager.widget.ViewPager
import group.deny.app.reader.ReaderActivity

/**
 * The reader drawer's pages: the tab follows the page, and the bookmark page (1) asks for the
 * book's bookmarks when it comes into view.
 */
class ReaderPageChangeListener(val activity: ReaderActivity, val bookmarkPage: Int) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.mTabView.currentTab = position
        if (position == bookmarkPage) {
            activity.mViewModel.requestBookmark()
        }
    }
}
