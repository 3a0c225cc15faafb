package com.torletor.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import kotlin.math.sqrt

/**
 * Pager title that scales itself by a factor: the square root of the text size difference, divided
 * by normalTextSize. It also toggles fake bold when stressIfSelected is true.
 */
class TextSizeTransitionPageTitleView(
    context: Context,
    attrs: AttributeSet?
) : SimplePagerTitleView(context, attrs) {
    var selectedTextSize = 0f
    var normalTextSize = 0f
    var stressIfSelected = false
    override fun a(leavePercent: Float) {
        // Example: selected 18 and normal 14 give 2/14 ≈ 0.143. A leavePercent of 0 scales to
        // 1.143, and 1 brings it back to 1.0. d() applies the same factor upward with
        // enterPercent. Both expect normalTextSize above 0 and selectedTextSize no smaller than
        // it.
        val scale =
            (1.0f - leavePercent) * (sqrt(selectedTextSize - normalTextSize) / normalTextSize) + 1.0f
        scaleX = scale
        scaleY = scaleX
    }

    override fun d(enterPercent: Float) {
        val scale =
            sqrt(selectedTextSize - normalTextSize) / normalTextSize * enterPercent + 1.0f
        scaleX = scale
        scaleY = scaleX
    }

    override fun e() {
        setTextColor(a)
        if (stressIfSelected) {
            // Fake bold changes only the paint, so invalidate() is needed to redraw the text.
            paint.setFakeBoldText(true)
            invalidate()
        }
    }

    override fun g() {
        setTextColor(b)
        if (stressIfSelected) {
            paint.setFakeBoldText(false)
            invalidate()
        }
    }

}
