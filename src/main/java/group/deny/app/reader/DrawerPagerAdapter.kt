/*
 * Gives the drawer's pager two views the activity owns: position 0 is the catalogue area and any
 * other position is the bookmark layout. Pages are added once and never removed, so they keep
 * their state across tab switches.
 */
package group.deny.app.reader

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The reader drawer's two pages: the catalogue and the bookmark list; both are kept alive. */
class DrawerPagerAdapter(val activity: ReaderActivity) : PagerAdapter() {

    private fun page(position: Int): View =
        if (position == 0) activity.mIndexArea else activity.mBookmarkStatusLayout

    override fun getCount(): Int = activity.mTabEntities.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = page(position)
        // Checking the parent avoids a second addView of an attached view, which Android rejects.
        if (page.parent == null) {
            container.addView(page)
        }
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    }
}
