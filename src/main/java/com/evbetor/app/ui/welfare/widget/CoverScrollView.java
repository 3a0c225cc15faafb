/*
 * Extends NestedScrollView so that each scroll change, after the base class has handled it, is
 * passed on to one optional listener together with this view and the new and old offsets.
 */
package com.evbetor.app.ui.welfare.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CoverScrollView extends NestedScrollView {

    /**
     * Only one listener is kept: setting another replaces it, and setting null stops the
     * forwarding, as onScrollChanged checks for null first.
     */
    public OnScrollChangedListener mListener;

    /**
     * onScrollChanged 一定要记住是view的一个方法
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mListener != null) {
            mListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    // 暴露方法
    public void setonScrollViewListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    protected CoverScrollView() {
        super(null);
    }

    public CoverScrollView(Context context) {
        super(context);
    }

    public CoverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(CoverScrollView v, int x, int y, int oldx, int oldy);
    }

}
