/*
 * Full-width image carousel that loops without end. The pager reports Integer.MAX_VALUE pages and
 * maps each page to an item by position modulo the item count, while a row of dots marks the
 * current item. A Handler tick advances one page every intervalMillis while auto-play runs.
 * Auto-play starts on attach and when the view becomes visible, and stops on detach, on hiding and
 * when the user drags. setData attaches the adapter, so no pages exist before a non-empty list is
 * given.
 */
package com.torletor.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import banner.res.BannerStyleable;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    public GradientDrawable selectedDot;
    public GradientDrawable normalDot;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public BannerPagerAdapter adapter;
    public Handler handler = new Handler();
    /**
     * Delay between auto-play ticks. Each startAutoPlay call replaces it, even one that returns
     * early because auto-play is already running.
     */
    public long intervalMillis = 5000L;
    public int currentPosition;
    /**
     * This is 0 until the first start, then AUTO_PLAY_RUNNING or AUTO_PLAY_PAUSE. Only the running
     * state lets stopAutoPlay act and blocks a second post in startAutoPlay.
     */
    public int autoPlayState;
    public float aspectRatio = 1.0F;

    private static final int AUTO_PLAY_RUNNING = 1;
    private static final int AUTO_PLAY_PAUSE = 2;

    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // The tick reposts first, so it keeps recurring while the view is hidden or has no
            // items; only the page change is skipped.
            handler.postDelayed(this, intervalMillis);
            if (!isShown()) {
                return;
            }
            if (adapter.items.size() == 0) {
                return;
            }
            // currentPosition is the raw pager index, not an item index. onPageSelected sets it
            // again once the smooth scroll settles.
            currentPosition++;
            viewPager.setCurrentItem(currentPosition, true);
            updateIndicator(BannerView.this, currentPosition);
        }
    };

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);

        int defSpace = AppUtils.dpToPxInt(0);

        // Attribute indices: 3 is the dot size in pixels (default 0), 1 the normal dot colour
        // (default semi-transparent white), 2 the selected colour (default white) and 4 the
        // width-to-height ratio (default 1).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, BannerStyleable.BannerView);
        int indicatorRadius = typedArray.getDimensionPixelSize(3, defSpace);
        int normalDotColor = typedArray.getColor(1, 0x7bffffff);
        int selectedDotColor = typedArray.getColor(2, Color.WHITE);
        aspectRatio = typedArray.getFloat(4, 1.0F);
        typedArray.recycle();

        adapter = new BannerPagerAdapter();
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(AppUtils.dpToPxInt(0));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The pager is as wide as the screen and as tall as that width divided by aspectRatio. For
        // example, 1080 px at ratio 1.5 gives 720 px.
        LayoutParams vpLayoutParams = new LayoutParams(1 * dm.widthPixels, (int) (1 * dm.widthPixels / aspectRatio), Gravity.CENTER_HORIZONTAL);
        addView(viewPager, vpLayoutParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateIndicator(BannerView.this, currentPosition);
                // If auto-play is still running, this only updates intervalMillis; after a drag
                // stopped it, this schedules the next tick. A drag that settles back on the same
                // page selects nothing, so auto-play stays stopped until the next attach or
                // visibility change.
                startAutoPlay(intervalMillis);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopAutoPlay();
                }
            }
        });

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setPadding(indicatorRadius, indicatorRadius, indicatorRadius, indicatorRadius);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorLayoutLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        indicatorLayoutLayoutParams.bottomMargin = AppUtils.dpToPxInt(8);
        addView(indicatorLayout, indicatorLayoutLayoutParams);

        normalDot = new GradientDrawable();
        // Both dot drawables are shared by every dot ImageView, so a change to one affects all
        // dots showing it.
        normalDot.setSize(indicatorRadius, indicatorRadius);
        normalDot.setColor(normalDotColor);
        normalDot.setCornerRadius(indicatorRadius);

        selectedDot = new GradientDrawable();
        selectedDot.setSize(indicatorRadius, indicatorRadius);
        selectedDot.setColor(selectedDotColor);
        selectedDot.setCornerRadius(indicatorRadius);
    }

    public static void updateIndicator(BannerView bannerView, int position) {
        int count = bannerView.indicatorLayout.getChildCount();
        if (count == 0) {
            return;
        }
        // Maps a raw pager index to a dot. With 5 dots, index 1073741822 selects dot 2.
        int selected = position % count;
        for (int i = 0; i < count; i++) {
            ImageView dot = (ImageView) bannerView.indicatorLayout.getChildAt(i);
            dot.setImageDrawable(i == selected ? bannerView.selectedDot : bannerView.normalDot);
        }
    }

    public void startAutoPlay(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        if (autoPlayState == AUTO_PLAY_RUNNING) {
            return;
        }
        autoPlayState = AUTO_PLAY_RUNNING;
        handler.postDelayed(autoPlayRunnable, intervalMillis);
    }

    public void stopAutoPlay() {
        if (autoPlayState != AUTO_PLAY_RUNNING) {
            return;
        }
        autoPlayState = AUTO_PLAY_PAUSE;
        // Clears every message and callback queued on this handler, not only the auto-play tick.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay(intervalMillis);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // Height follows width at 46:119 and is then divided by aspectRatio. The integer multiply
        // and divide run before the float step, so 1080 px at ratio 1 gives 49680 / 119 = 417 px.
        int h = (int) (w * 46 / 119 / aspectRatio);
        // Children are measured against this exact height, but each still follows its own layout
        // parameters, so the pager keeps its fixed screen-based size.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAutoPlay(intervalMillis);
        } else {
            stopAutoPlay();
        }
    }

    public void setData(List<? extends BannerItem> data) {
        // The pending tick is cleared first and rescheduled while auto-play is running. An empty
        // list returns here, leaving the old items and dots in place.
        handler.removeCallbacksAndMessages(null);
        if (autoPlayState == AUTO_PLAY_RUNNING) {
            handler.postDelayed(autoPlayRunnable, intervalMillis);
        }
        if (data.size() == 0) {
            return;
        }
        int defSpace = AppUtils.dpToPxInt(8);

        indicatorLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // The first dot starts selected, matching item 0 at the start position set below.
            dot.setImageDrawable(i == 0 ? selectedDot : normalDot);
            // Each dot gets a third of 8 dp as side padding, in whole pixels. At 3 px per dp, that
            // is 24 / 3 = 8 px per side.
            dot.setPadding(defSpace / 3, 0, defSpace / 3, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            indicatorLayout.addView(dot, layoutParams);
        }

        adapter.items.clear();
        adapter.items.addAll(data);
        // The largest multiple of the item count not above Integer.MAX_VALUE / 2, so the pager
        // starts near the middle on item 0 and can scroll far either way. With 5 items, this is
        // 1073741823 - 3 = 1073741820.
        currentPosition = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % data.size();
        // Setting the adapter again makes the pager rebuild its pages from the new items. Items
        // are never empty at this point, which instantiateItem needs for its modulo.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        adapter.listener = listener;
    }

    public class BannerPagerAdapter extends PagerAdapter {
        public OnItemClickListener2 listener;
        public List<BannerItem> items = new ArrayList<>();

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // With 5 items, page 1073741821 shows item 1.
            int index = position % items.size();
            Context context = container.getContext();
            ImageView imageView = new ArcImageViewNew(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            AppUtils.imageLoader(context)
                    .t(items.get(index).getImageUrl())
                    .U(imageView);
            // The listener is read at click time, so one set after the pages exist still applies.
            // It receives the item index, not the pager position.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    BannerItem item = items.get(index);
                    listener.onItemClick(v, index, item.getItem());
                }
            });
            container.addView(imageView);
            return imageView;
        }
    }

    public interface BannerItem<T> {
        String getImageUrl();

        T getItem();
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position, Object item);
    }
}
