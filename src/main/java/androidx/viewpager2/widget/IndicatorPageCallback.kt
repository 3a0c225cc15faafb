package androidx.viewpager2.widget

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The app's page-change callback (merged into this package by the shrinker): it passes the pager's
 * page events on to the tab indicator's navigator, so the tabs follow the pages.
 */
class IndicatorPageCallback(private val indicator: MagicIndicator, private val variant: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.a(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.navigator?.onPageScrollStateChanged(state)
    }
}
