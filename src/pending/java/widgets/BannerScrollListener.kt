package widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import elritix.io.component.widget.BannerView

/**
 * Follows the banner's pages: auto-scroll pauses while the user drags, and the page that settles
 * becomes the current index and lights its indicator.
 */
class BannerScrollListener(private val bannerView: BannerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> bannerView.stopAutoScroll()
            RecyclerView.SCROLL_STATE_IDLE -> {
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION && position != bannerView.currentIndex) {
                    bannerView.currentIndex = position
                    BannerView.updateIndicator(bannerView, position)
                }
                bannerView.startAutoScroll(bannerView.intervalMillis)
            }
        }
    }
}
