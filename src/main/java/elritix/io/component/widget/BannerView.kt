/*
 * Shows a horizontally paging banner list that loops, with dot or bar indicators and timed auto
 * scrolling. setData fills BannerAdapter, rebuilds one indicator per item and jumps to a large
 * start position aligned to item 0, so a position modulo the item count picks the real item. Auto
 * scrolling posts autoScrollRunnable on one Handler, and state records whether it is running;
 * attach, detach and visibility changes start and stop it. BannerScrollListener and the runnable
 * receive this view, and updateIndicator recolors the indicators and reports the visible banner to
 * the listener.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager.widget.ViewPager

import com.torletor.app.ui.bookstore.pages.epoxy_models.HomeBannerClickListener
import com.torletor.app.ui.bookstore.pages.epoxy_models.HomeBannerItem

import res.ResourceAttrs
import res.ResourceDrawables
import app.task.DispatchRunnable
import app.util3.AppUtils
import app.ui.widget.ActionListener
import widgets.BannerAdapter
import widgets.BannerScrollListener
import app.ui.widget.ListItem
import app.ui.widget.OnItemEventListener

class BannerView(@NonNull context: Context, w: AttributeSet) :
    FrameLayout(context, w) {

    // 0 = idle, 1 = auto scrolling, 2 = stopped
    var state = 0
    /**
     * Delay between auto-scroll steps. startAutoScroll stores a new value even while running, but
     * a post that is already pending keeps its old delay.
     */
    var intervalMillis: Long = 5000L
    val adapter: BannerAdapter
    /**
     * One Handler carries every post, so removeCallbacksAndMessages(null) in stopAutoScroll and
     * setData clears every pending message on it.
     */
    private val handler = Handler()
    /**
     * onMeasure uses this as width divided by height; for example, 1080 px wide with a ratio of 2
     * gives 540 px high.
     */
    var ratio: Float = 1f
    val autoScrollRunnable: DispatchRunnable
    val recyclerView: NoConflictRecyclerView
    val indicatorContainer: LinearLayout
    val normalDrawable: GradientDrawable
    val selectedDrawable: GradientDrawable
    var indicatorListener: OnItemEventListener? = null
    /**
     * Holds the adapter position, not the item index; reduce it modulo the item count to get the
     * item.
     */
    @JvmField
    var currentIndex = 0

    init {
        ratio = 1f
        autoScrollRunnable = DispatchRunnable(this, 28)
        val defaultIndicatorSize = AppUtils.dpToPx(8)
        // Styled attributes override the defaults of 8 dp for indicator size and 16 dp for the
        // indicator bottom margin.
        val attrs = context.obtainStyledAttributes(w, ResourceAttrs.BannerView)
        val indicatorSize =
            attrs.getDimensionPixelSize(
                ResourceAttrs.BannerView_elritix_indicator_size,
                defaultIndicatorSize
            )
        val indicatorBottomMargin = attrs.getDimensionPixelSize(
            ResourceAttrs.BannerView_elritix_indicator_bottom_margin,
            AppUtils.dpToPx(16)
        )
        val normalColor = attrs.getColor(
            ResourceAttrs.BannerView_elritix_indicator_color_default,
            0x7BFFFFFF
        )
        val selectedColor =
            attrs.getColor(ResourceAttrs.BannerView_elritix_indicator_color_selected, -0x1)
        // When the newshap flag is set, both indicator drawables become indicatorSize by 2 dp bars
        // instead of indicatorSize squares.
        val newIndex =
            attrs.getBoolean(ResourceAttrs.BannerView_elritix_indicator_newshap, false)
        ratio = attrs.getFloat(ResourceAttrs.BannerView_elritix_ratio, 1f)
        // The TypedArray must be recycled once read; every value needed is already copied into
        // locals.
        attrs.recycle()

        adapter = BannerAdapter().apply {
            startPosition = -1
            endPosition = -1
            items = ArrayList()
        }
        // Stable ids are set before the adapter is attached, because RecyclerView rejects
        // setHasStableIds once the adapter has observers.
        adapter.setHasStableIds(true)

        recyclerView = NoConflictRecyclerView(context, null, 0)
        recyclerView.lastX = 0
        recyclerView.lastY = 0

        val mIvMask = View(context)
        mIvMask.setBackgroundResource(ResourceDrawables.bg_banner_mask)
        indicatorContainer = LinearLayout(context)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Children are added as list, then mask, then indicators, so the mask draws over the list
        // and the indicators draw over both.
        addView(recyclerView, params)

        val maskLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val w = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        w.defaultDisplay.getMetrics(dm)
        // Integer division scales the mask height with screen width; for example, a 1080 px wide
        // screen gives 1080 / 335 = 3, times 62, which is 186 px.
        maskLayoutParams.height = (dm.widthPixels / 335) * 62
        maskLayoutParams.gravity = Gravity.BOTTOM

        addView(mIvMask, maskLayoutParams)

        recyclerView.run {
            setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            // PagerSnapHelper settles each drag or fling on a single item, so the list moves one
            // page at a time.
            PagerSnapHelper().attachToRecyclerView(this)
            setAdapter(this@BannerView.adapter)
            setFocusable(false)
            isFocusableInTouchMode = false
            addOnScrollListener(BannerScrollListener(this@BannerView))
        }


        indicatorContainer.run {
            setPadding(
                indicatorSize,
                indicatorSize,
                indicatorSize,
                indicatorSize
            )
            gravity = Gravity.CENTER
        }
        val indicatorLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ).apply {
            bottomMargin = indicatorBottomMargin
        }

        addView(indicatorContainer, indicatorLayoutParams)


        // Every indicator ImageView shares these two drawables, which differ only in color, so
        // swapping them changes which indicator looks selected.
        normalDrawable = GradientDrawable().apply {
            if (newIndex) {
                setSize(indicatorSize, AppUtils.dpToPx(2))
                setColor(normalColor)
                cornerRadius = indicatorSize.toFloat()
            } else {
                setSize(indicatorSize, indicatorSize)
                setColor(normalColor)
                cornerRadius = indicatorSize.toFloat()
            }

        }
        selectedDrawable = GradientDrawable().apply {
            if (newIndex) {
                setSize(indicatorSize, AppUtils.dpToPx(2))
                setColor(selectedColor)
                cornerRadius = indicatorSize.toFloat()
            } else {
                setSize(indicatorSize, indicatorSize)
                setColor(selectedColor)
                cornerRadius = indicatorSize.toFloat()
            }

        }

    }

    fun setOnIndicatorPositionChangedListener(listener: OnItemEventListener?) {
        indicatorListener = listener
    }

    /**
     * Only a change into state 1 posts the runnable, so repeated calls while running do not stack
     * posts.
     */
    fun startAutoScroll(intervalMillis: Long) {
        this.intervalMillis = intervalMillis
        if (state == 1) {
            return
        }
        state = 1
        handler.postDelayed(autoScrollRunnable, intervalMillis)
    }

    /**
     * Only a running scroller is stopped; in state 0 or 2 this does nothing and the state is left
     * as it was.
     */
    fun stopAutoScroll() {
        if (state == 1) {
            state = 2
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * An empty list is ignored, so the old items, indicators and timer stay as they were.
     */
    fun setData(data: List<ListItem>) {
        if (data.isEmpty()) {
            return
        }
        // Clearing pending posts and posting again restarts the interval, so the new data gets a
        // full delay before the first automatic step.
        handler.removeCallbacksAndMessages(null)
        if (state == 1) {
            handler.postDelayed(autoScrollRunnable, intervalMillis)
        }
        adapter.items.clear()
        val size = data.size
        indicatorContainer.removeAllViews()
        // A single item gets no indicators, and updateIndicator then returns early.
        if (size > 1) {
            val defaultIndicatorSize = AppUtils.dpToPx(8)
            // The list is reset to item 0 further down, so that item is marked selected.
            val itemPos = 0
            for (index in 0 until size) {
                val indicator = ImageView(context)
                indicator.setImageDrawable(if (index == itemPos) selectedDrawable else normalDrawable)
                // Horizontal padding of a third of 8 dp, using integer division, spaces the
                // indicators apart.
                indicator.setPadding(defaultIndicatorSize / 3, 0, defaultIndicatorSize / 3, 0)
                indicatorContainer.addView(
                    indicator,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
        adapter.items.addAll(data)
        adapter.notifyDataSetChanged()
        // Start near the middle of the int range, aligned to the first item, so the banner loops both ways
        val firstPos = Int.MAX_VALUE / 2
        // For example, with 5 items, 1073741823 % 5 = 3, so currentIndex becomes 1073741820, which
        // maps to item 0.
        currentIndex = firstPos - (firstPos % data.size)
        recyclerView.scrollToPosition(currentIndex)
    }

    /**
     * Needs at least one loaded item; with none, the modulo divides by zero.
     */
    fun getCurrentIndex(): Int {
        return currentIndex % adapter.items.size
    }

    fun setOnItemClickListener(listener: ActionListener) {
        adapter.itemClickListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll(intervalMillis)
    }

    /**
     * Each event asks the nearest ViewPager ancestor not to intercept, so horizontal swipes move
     * the banner instead of paging the outer pager.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var parentView = parent
        while (parentView != null) {
            if (parentView is ViewPager) {
                parentView.requestDisallowInterceptTouchEvent(true)
                break
            }
            parentView = parentView.parent
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        // Height comes from the measured width and ratio, not from heightMeasureSpec, and the
        // children are measured again at that exact height.
        val height = (measuredWidth.div(ratio)).toInt()
        val realHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        measureChildren(widthMeasureSpec, realHeightSpec)
        setMeasuredDimension(measuredWidth, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be this view or an ancestor. Both paths go through startAutoScroll and
        // stopAutoScroll, whose state checks prevent double posting.
        if (visibility == View.VISIBLE) {
            startAutoScroll(intervalMillis)
        } else {
            stopAutoScroll()
        }
    }

    companion object {
        @JvmStatic
        fun updateIndicator(bannerView: BannerView, position: Int) {
            val container = bannerView.indicatorContainer
            val size = container.childCount
            if (size == 0) {
                return
            }
            val itemPos = position % size

            for (i in 0 until size) {
                val indicator = container.getChildAt(i)

                (indicator as ImageView).setImageDrawable(if (i == itemPos) bannerView.selectedDrawable else bannerView.normalDrawable)
            }
            // The listener must be a HomeBannerClickListener whose item is a HomeBannerItem. The
            // callback receives the banner id, whether lastScrollState differs from 6, and the
            // item index shifted by positionOffset.
            val callback = bannerView.indicatorListener
            if (callback != null) {
                val holderItem =
                    (callback as HomeBannerClickListener).item as HomeBannerItem
                val bannerList = holderItem.banners
                val positionOffset = holderItem.positionOffset
                val listener = holderItem.visibleChangeListener
                listener?.invoke(
                    bannerList[itemPos].id,
                    holderItem.lastScrollState != 6,
                    itemPos + positionOffset
                )
            }
        }
    }
}
