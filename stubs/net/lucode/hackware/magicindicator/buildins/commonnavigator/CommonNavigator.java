// Stands for MagicIndicator (not served): CommonNavigator, a row of titles with a
// LinePagerIndicator under them, built from the app's NavigatorAdapter (its copy of the
// library's adapter). The row scrolls to keep the selected title at scrollPivotX of the width;
// in adjust mode the titles share the width equally instead. Written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import ui.indicator.NavigatorAdapter;
import ui.indicator.TitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private NavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private LinePagerIndicator indicator;
    private int selected;
    private final List<int[]> positions = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.observable.unregisterObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.observable.registerObserver(observer);
        notifyDataSetChanged();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    private void build() {
        removeAllViews();
        positions.clear();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TitleView title = adapter.createTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            // In adjust mode every title gets weight 1, whereas the library's CommonNavigator asks
            // its adapter for each title's weight through getTitleWeight.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        indicator = adapter.createIndicator(getContext());
        content.addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (selected >= count) selected = Math.max(0, count - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            int[] p = new int[] {view.getLeft(), view.getTop(), view.getRight(), view.getBottom(),
                    view.getLeft(), view.getTop(), view.getRight(), view.getBottom()};
            if (view instanceof TitleView) {
                TitleView t = (TitleView) view;
                p[4] = t.getContentLeft();
                p[5] = t.getContentTop();
                p[6] = t.getContentRight();
                p[7] = t.getContentBottom();
            }
            positions.add(p);
        }
        if (indicator != null) {
            indicator.setPositions(positions);
            indicator.onPageScrolled(selected, 0f);
        }
        updateTitles(selected, 0f);
        scrollTo(selected, 0f);
    }

    private void updateTitles(int position, float offset) {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            if (!(child instanceof TitleView)) continue;
            TitleView title = (TitleView) child;
            if (i == position) {
                title.onLeave(offset);
            } else if (i == position + 1) {
                title.onEnter(offset);
            }
            if (i == selected) title.onSelected(); else title.onDeselected();
        }
    }

    private void scrollTo(int position, float offset) {
        if (scrollView == null || adjustMode || positions.isEmpty()) return;
        int[] current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        int[] next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float center = (current[0] + current[2]) / 2f;
        float nextCenter = (next[0] + next[2]) / 2f;
        float target = center + (nextCenter - center) * offset - getWidth() * scrollPivotX;
        scrollView.scrollTo((int) target, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) return;
        if (indicator != null) indicator.onPageScrolled(position, positionOffset);
        updateTitles(position, positionOffset);
        scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        if (titleContainer == null) return;
        updateTitles(position, 0f);
        if (indicator != null) indicator.onPageScrolled(position, 0f);
        scrollTo(position, 0f);
    }

    /**
     * Page scroll state is ignored here, unlike the library's CommonNavigator, which passes it to
     * its navigator helper when it decides the enter, leave and selection callbacks of the titles.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (getParent() != null) {
            build();
            requestLayout();
        }
    }
}
