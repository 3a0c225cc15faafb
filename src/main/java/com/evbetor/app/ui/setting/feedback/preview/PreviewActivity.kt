/*
 * Shows a swipeable pager of the image strings passed in the "thumb" extra, opening at the
 * "position" extra, with a row of round indicator dots. onCreate sets up a title-less toolbar with
 * an up arrow, attaches the adapter and a page-change relay to the pager, builds one dot per
 * image, and only then moves to the requested page.
 */
package com.evbetor.app.ui.setting.feedback.preview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.preview.PreviewPagerAdapter
import app.util3.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.PageChangeRelay

@SensorsDataIgnoreTrackAppViewScreen
class PreviewActivity : AppCompatActivity() {
    companion object {
        /**
         * Used both as the fallback start page and as the index of the dot that starts
         * highlighted.
         */
        const val DEFAULT_PAGE = 0
    }

    lateinit var previewPager: PhotoViewPager
    /**
     * These three fields are assigned only when the list has items; reading them after an empty
     * list throws UninitializedPropertyAccessException.
     */
    lateinit var indicatorContainer: LinearLayoutCompat
    lateinit var defaultDot: GradientDrawable
    lateinit var selectedDot: GradientDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }
        // A missing extra becomes an empty list, so the pager has no pages and no dots are built.
        val thumbs = intent.getStringArrayListExtra("thumb") ?: arrayListOf()
        val page = intent.getIntExtra("position", DEFAULT_PAGE)

        previewPager = findViewById(R.id.preview_page)
        previewPager.adapter = PreviewPagerAdapter(supportFragmentManager, thumbs)
        previewPager.addOnPageChangeListener(PageChangeRelay(this, 1))

        val pageCount = thumbs.size
        if (pageCount > 0) {
            indicatorContainer = findViewById(R.id.preview_indicator)
            // Both dots are 10dp squares whose corner radius equals the side, which rounds them
            // into circles; only the fill color differs.
            val cornerSize = AppUtils.dpToPx(10)
            defaultDot = GradientDrawable()
            defaultDot.setSize(cornerSize, cornerSize)
            defaultDot.setColor(Color.WHITE)
            defaultDot.cornerRadius = cornerSize.toFloat()

            selectedDot = GradientDrawable()
            selectedDot.setSize(cornerSize, cornerSize)
            selectedDot.setColor(ContextCompat.getColor(this, R.color.colorAccent))
            selectedDot.cornerRadius = cornerSize.toFloat()

            for (i in 0 until pageCount) {
                val imageView = ImageView(this)
                // Every unselected dot shares the one white drawable instance, and only index
                // DEFAULT_PAGE gets the accent one.
                imageView.setImageDrawable(if (i == DEFAULT_PAGE) selectedDot else defaultDot)
                // With 2dp on each side, neighbouring dots end up 4dp apart.
                imageView.setPadding(AppUtils.dpToPx(2), 0, AppUtils.dpToPx(2), 0)
                indicatorContainer.addView(
                    imageView,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        // This runs after the listener is added, so the relay is already attached when the pager
        // jumps to a non-zero start page.
        previewPager.currentItem = page
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        // The result comes from super even after the up arrow is handled, and every menu item is
        // reported to tracking.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }
}
