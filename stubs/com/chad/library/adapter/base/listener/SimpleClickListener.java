// Stands for BaseRecyclerViewAdapterHelper 2.x (not served): SimpleClickListener, a
// RecyclerView.OnItemTouchListener that turns taps and long presses on BaseQuickAdapter rows
// into item / child callbacks (children are those registered with addOnClickListener).
// Positions index the adapter's data (header row left out); header, footer, empty and
// load-more rows are ignored. Written from the app's callers.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Touch events the RecyclerView passes in go to a GestureDetector, made again when the view
 * changes, and the touch is never consumed. A tap reports the first registered child view that is
 * shown, enabled and under the finger, or else the whole row, with the position minus the header
 * rows. A long press always reports the whole row; unlike the library, there is no child
 * long-click callback.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new Gestures());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    private static boolean isSpecialView(int type) {
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW;
    }

    private static boolean inRangeOfView(View view, MotionEvent e) {
        if (view == null || !view.isShown() || !view.isEnabled()) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        if (recyclerView == null) return;
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter) || !(holder instanceof BaseViewHolder)) return;
        if (holder.getLayoutPosition() == RecyclerView.NO_POSITION || isSpecialView(holder.getItemViewType())) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (longPress) {
            onItemLongClick(adapter, child, position);
            return;
        }
        for (Integer id : baseHolder.getChildClickViewIds()) {
            View view = child.findViewById(id);
            if (inRangeOfView(view, e)) {
                onItemChildClick(adapter, view, position);
                return;
            }
        }
        onItemClick(adapter, child, position);
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            dispatch(e, false);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }
}
