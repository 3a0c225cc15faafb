/*
 * A vertical scrollbar thumb drawn beside a RecyclerView. It fades in while the list moves or is
 * dragged, and fades out one second after the list settles. ScrollListener and DataObserver keep
 * scrollRange, scrollOffset and scrollExtent current. onDraw turns those values into thumbRect,
 * and onTouchEvent maps a drag inside thumbRect to an adapter position and scrolls the list there.
 * updateScrollInfo and onTouchEvent read recyclerView without a null check, so it must be assigned
 * before any scroll, data or drag event reaches this view.
 */
package elritix.io.component.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppUtils;

import elritix.io.component.R;

/**
 * 支持 RecyclerView 的快速滚动指示器。
 * <p>
 * 请注意，需要用以下的 xml 属性进行设置：
 * <br>
 * <pre>app:fastScrollBarColor="@color/colorAccent"</pre>
 * <pre>app:fastScrollBarWidth="8dp"</pre>
 */
public class FastScroller extends View {
    public static final int ZERO_VALUE = 0;

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    public int scrollRange;// 列表的长度
    public int scrollOffset;// 当前滚动的位置
    /**
     * Only onScrolled updates this, so it stays 0 until the list first scrolls, which makes the
     * proportional thumb zero-length until then.
     */
    public int scrollExtent; // 可见区域的长度
    public ScrollListener scrollListener = new ScrollListener();
    public DataObserver dataObserver = new DataObserver();
    public boolean fastScrollEnabled = true; // 是否有快速滚动功能
    public boolean dragging = false; // 是否正在拖拽快速滚动条
    public RectF thumbRect = new RectF(); // 快速滚动条的 rect
    public Runnable hideThumbTask = new Runnable() {
        @Override
        public void run() {
            // Cancelling first stops a fade-in that is still running, so two alpha animations
            // never overlap.
            animate().cancel();
            animate().alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The view becomes GONE only after the fade finishes, so the thumb
                            // stays on screen while it fades.
                            setVisibility(GONE);
                        }
                    });
        }
    };
    public Runnable showThumbTask = new Runnable() {
        @Override
        public void run() {
            animate().cancel();
            animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The view rests as GONE, so raising alpha alone would not show it; visibility
                    // is switched on as the fade-in starts.
                    setVisibility(VISIBLE);
                }
            });
        }
    };
    public int thumbWidth; // 滚动条宽度
    public Paint thumbPaint; // 滚动条画笔
    public float cornerRadius;
    /**
     * A fixed thumb length of 36dp, used instead of the proportional length when quick scrolling
     * applies.
     */
    public int minThumbLength; // 快速滚动时，滚动条的长度

    /**
     * Reads the attributes first, so the paint can use the colour. The view then starts at alpha 0
     * and GONE until a scroll or touch runs showThumbTask.
     */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);

        final float density = context.getResources().getDisplayMetrics().density;
        int fastScrollBarColor;

        // 读取滚动条的颜色和宽度
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FastScroller);
        {
            fastScrollBarColor = ta.getColor(R.styleable.FastScroller_fastScrollBarColor, Color.DKGRAY);
            // The default width is 8dp. At density 2 this gives 16px.
            thumbWidth = (int) ta.getDimension(R.styleable.FastScroller_fastScrollBarWidth, 8 * density);
        }
        ta.recycle();

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        {
            thumbPaint.setColor(fastScrollBarColor);
            thumbPaint.setStyle(Paint.Style.FILL);
            cornerRadius = 2 * density;
        }
        minThumbLength = AppUtils.dpToPx(36);
        setAlpha(0);
        setVisibility(GONE);
    }

    /**
     * In quick mode the length is fixed. Otherwise it is the visible fraction of the content times
     * the view height. For example, extent 500, range 2000 and height 1000 give 250.
     */
    public final float getThumbLength(boolean isQuickScroll) {
        if (fastScrollEnabled && isQuickScroll)
            return minThumbLength;
        return (int) ((scrollExtent / (float) scrollRange) * getMeasuredHeight());
    }

    /**
     * The local variable shadows the field so that the new range can be compared with the old one.
     * Only a range change triggers a redraw here, so callers redraw themselves after an offset
     * change.
     */
    public final void updateScrollInfo() {
        // 获取列表的滚动范围
        int scrollRange = recyclerView.computeVerticalScrollRange();
        // 获取列表的滚动位置
        scrollOffset = recyclerView.computeVerticalScrollOffset();
        if (scrollRange != this.scrollRange) {
            this.scrollRange = scrollRange;
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 是否支持快速滚动
        boolean isQuickScroll = getMeasuredHeight() * 2 < scrollRange;
        // 快速滚动条 top 的位置
        int thumbTop = (int) (fastScrollEnabled && isQuickScroll ?
                (float) scrollOffset / (scrollRange - scrollExtent) * (getMeasuredHeight() - minThumbLength)
                : (float) scrollOffset / scrollRange * getMeasuredHeight());
        // 快速滚动条的长度
        int thumbLength = (int) getThumbLength(isQuickScroll);
        // 设置快速滚动条区域
        thumbRect.set(thumbWidth, thumbTop, 2 * thumbWidth, thumbTop + thumbLength);
        // 画快速滚动条
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView != null) {
            // 获取列表的滚动范围
            scrollRange = recyclerView.computeVerticalScrollRange();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is capped at three thumb widths, leaving a one-thumb margin on each side.
        int desiredWidth = 3 * thumbWidth;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 简易判断是否支持快速滚动
        boolean isQuickScroll = getMeasuredHeight() * 2 < scrollRange;
        // Returning false here lets the touch fall through when there is no draggable thumb.
        if (!fastScrollEnabled || !isQuickScroll) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果没有按到快速滚动条，直接 return false
                RectF rect = new RectF(0, thumbRect.top, getMeasuredWidth(), thumbRect.bottom);
                if (!rect.contains(event.getX(), event.getY())) return false;
                animate().cancel();
                removeCallbacks(hideThumbTask);
                post(showThumbTask);
                int position = (int) event.getY();
                dragging = true;
                // This stops the parent from stealing the gesture while the thumb is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float current = event.getY();
                // The touch position becomes a fraction of the thumb's travel. For example, y 464
                // with height 1000 and thumb 72 gives 0.5, so 200 items scroll to position 100.
                float factor = current / (getMeasuredHeight() - getThumbLength(true));
                int target = (int) (recyclerView.getAdapter().getItemCount() * factor);
                recyclerView.scrollToPosition(target);
                updateScrollInfo();
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(showThumbTask);
                // The thumb fades out one second after the finger lifts or the gesture is cancelled.
                postDelayed(hideThumbTask, 1000);
                // Clearing this lets ScrollListener schedule the hide again once the list goes
                // idle.
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    public void setFastScrollBarColor(int color) {
        thumbPaint.setColor(color);
        postInvalidate();
    }

    /**
     * When disabled, touches are ignored and onDraw falls back to the proportional thumb.
     */
    public void setFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;
        postInvalidate();
    }

    /**
     * An idle state with no drag schedules the fade-out. Any other state, including idle while
     * dragging, cancels the fade-out, shows the thumb and refreshes the scroll values.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !dragging) {
                removeCallbacks(showThumbTask);
                postDelayed(hideThumbTask, 1000);
            } else {
                removeCallbacks(hideThumbTask);
                post(showThumbTask);
                updateScrollInfo();
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // The offset is accumulated from dy between full refreshes, which re-read it from the
            // list.
            scrollOffset += dy;
            scrollExtent = view.computeVerticalScrollExtent();
            postInvalidate();
        }
    }

    /**
     * Every adapter change can alter the content height, so each callback re-reads the range and
     * the offset.
     */
    public class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateScrollInfo();
        }
    }
}
