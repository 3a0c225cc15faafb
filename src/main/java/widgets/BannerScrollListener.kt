package widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import elritix.io.component.widget.BannerView

/**
 * Keeps BannerView in step with swipes: a drag stops the auto scroll; when the list settles, the
 * page it settled on becomes the current index, the indicator follows and auto scroll resumes.
 */
class BannerScrollListener(private val bannerView: BannerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> bannerView.stopAutoScroll()
            RecyclerView.SCROLL_STATE_IDLE -> {
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) {
                    bannerView.currentIndex = position
                    BannerView.updateIndicator(bannerView, position)
                }
                bannerView.startAutoScroll(bannerView.intervalMillis)
            }
        }
    }
}
