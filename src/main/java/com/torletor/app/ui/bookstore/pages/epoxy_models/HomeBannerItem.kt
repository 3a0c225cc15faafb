/*
 * Lazily inflates a banner carousel into this frame, fills it with recommend banners and reports
 * which banner is shown as scroll states arrive. `banners` must be assigned before bindBanners or
 * before states 5 and 6, since it is lateinit. Each visibility report passes the banner id, a
 * shown flag and the carousel's current index shifted by positionOffset.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.discount.BannerListItem
import com.mirotro.academy.R
import app.ui.binding.HomeBannerBinding as HomeRecommendBannerBinding
import app.model.StoreRecommendBanner
import listener.RecommendListener
import java.util.Objects

class HomeBannerItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Inflated on first access with attachToRoot false and then added by hand, so the layout is
     * attached once; any member that reads binding triggers this.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.home_recommend_banner, this, false)
        addView(view)
        HomeRecommendBannerBinding.bind(view)
    }
    private val currentBannerPosition: Int get() = binding.banner.currentIndex
    var positionOffset: Int = DEFAULT_POSITION
    var listener: ((position:Int, banner: StoreRecommendBanner) -> Unit)? = null
    lateinit var banners: List<StoreRecommendBanner>
    var lastScrollState = 6
    var visibleChangeListener: RecommendListener? = null

    fun logCardView() {
        // Touches the root view, which inflates the binding if needed
        Objects.toString(binding.rootView)
    }

    fun onScrollStateChanged(state: Int) {
        // States 5 and 6 report the current banner as shown or hidden
        when (state) {
            5 -> {
                Objects.toString(binding.rootView)
                // Example: carousel index 2 with positionOffset 3 reports position 5 with the id
                // of banners[2].
                visibleChangeListener?.invoke(banners[currentBannerPosition].id, true, currentBannerPosition + positionOffset)
                lastScrollState = state
            }
            3, 4 -> {
                Objects.toString(binding.rootView)
                lastScrollState = state
            }

            6 -> {
                Objects.toString(binding.rootView)
                visibleChangeListener?.invoke(banners[currentBannerPosition].id, false, currentBannerPosition + positionOffset)
                lastScrollState = state
            }
        }
    }

    /**
     * Uses one drawable for both loading and error, replaces the carousel data, then registers
     * click and indicator listeners, each a new HomeBannerClickListener wrapping this view.
     */
    fun bindBanners() {
        binding.banner.adapter
                .placeholderRes = R.drawable.place_holder_cover_horizantal
        binding.banner.adapter
                .errorRes = R.drawable.place_holder_cover_horizantal

        binding.banner.setData(banners.map { BannerListItem(it) })
        binding.banner.setOnItemClickListener(HomeBannerClickListener(this))
        binding.banner.setOnIndicatorPositionChangedListener(HomeBannerClickListener(this))
    }
}
