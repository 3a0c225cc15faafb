/*
 * A single page-change listener serves three pager screens, with kind choosing which activity type
 * it casts to. Kind 0 and the default branch keep an image preview's toolbar title and current
 * media in step with the selected page and refresh the options menu. Kind 1 syncs a reader's tab
 * strip and decides whether its drawer intercepts touches. The activity passed in must match kind,
 * or the cast throws.
 */
package app.pager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing_impl.ui.BoxingViewActivity
import com.evbetor.app.ui.setting.feedback.submit.boxing.BoxingPreViewActivity
import com.mirotro.academy.R
import group.deny.app.reader.ReaderActivity

class PageChangeListener(val activity: AppCompatActivity, val kind: Int) : ViewPager.OnPageChangeListener {
    /**
     * Scroll state and scroll offset are ignored, so only a settled selection has any effect.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val preview = activity as BoxingPreViewActivity
                if (preview.toolbar != null) {
                    // Positions beyond displayMedia are ignored. The title arguments are 1-based,
                    // for example position 0 with 5 items gives 1 and 5, but in edit mode
                    // totalCount replaces the list size.
                    if (position < preview.displayMedia.size) {
                        preview.toolbar!!.title = preview.getString(
                            R.string.boxing_image_preview_title_fmt,
                            Integer.toString(position + 1),
                            Integer.toString(if (preview.editMode) preview.totalCount else preview.displayMedia.size)
                        )
                        // The current media is updated before invalidateOptionsMenu, which
                        // requests a menu rebuild.
                        preview.currentMedia = preview.displayMedia.get(position) as ImageMedia
                        preview.invalidateOptionsMenu()
                    }
                }
            }

            1 -> {
                var reader = activity as ReaderActivity
                // The tab strip follows the pager even when tabEntities has no value yet.
                reader.mTabView.currentTab = position
                val entities = reader.tabEntities.value
                if (entities != null) {
                    // The drawer only intercepts touches while it is unlocked and not on the last page.
                    if (position == entities.size - 1) {
                        // For example, with 4 tabs, position 3 turns interception off.
                        reader.mReaderView.setIntercept(false)
                    } else if (reader.mReaderView.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                        // When the drawer is locked, intercept keeps its earlier value, including
                        // a false left by the last page.
                        reader.mReaderView.setIntercept(true)
                    }
                }
            }

            else -> {
                // Mirrors kind 0 using the viewer's own fields: it acts only if q is non-null and
                // position is below u.size, picks l or u.size by h for the count, and stores the
                // page's item in s.
                val viewer = activity as BoxingViewActivity
                if (viewer.q != null) {
                    if (position < viewer.u.size) {
                        viewer.q.setTitle(
                            viewer.getString(
                                R.string.boxing_image_preview_title_fmt,
                                Integer.toString(position + 1),
                                Integer.toString(if (viewer.h) viewer.l else viewer.u.size)
                            )
                        )
                        viewer.s = viewer.u.get(position) as ImageMedia
                        viewer.invalidateOptionsMenu()
                    }
                }
            }
        }
    }
}
