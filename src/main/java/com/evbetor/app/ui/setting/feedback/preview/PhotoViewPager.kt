package com.evbetor.app.ui.setting.feedback.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The image preview's pager. Zoomable pages can hand it a multi-touch gesture whose pointer it
 * no longer tracks; ViewPager then throws IllegalArgumentException, which is taken as "not
 * intercepted".
 */
class PhotoViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
