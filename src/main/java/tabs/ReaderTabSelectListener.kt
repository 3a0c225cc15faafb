package tabs

import com.flyco.tablayout.listener.OnTabSelectListener
import group.deny.app.reader.ReaderActivity

/** The reader drawer's tabs (catalogue, bookmarks): a tapped tab shows its page. */
class ReaderTabSelectListener(val activity: ReaderActivity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        activity.mViewPager.currentItem = position
    }
}
