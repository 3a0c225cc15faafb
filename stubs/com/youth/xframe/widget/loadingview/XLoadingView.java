// Stands for XFrame (not served): XLoadingView, a FrameLayout that shows either its content (the
// children from the layout), a loading spinner or an error line that retries when tapped.
// b() = show loading, c() = show error, d() = show content (the shrunk names the app calls).
package com.youth.xframe.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XLoadingView extends FrameLayout {
    private ProgressBar loadingView;
    private TextView errorView;
    private View.OnClickListener retryListener;

    public XLoadingView(Context context) {
        this(context, null);
    }

    public XLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    /** Shows the loading spinner. */
    public void b() {
        show(ensureLoading());
    }

    /** Shows the error line; a tap on it calls the retry listener. */
    public void c() {
        show(ensureError());
    }

    /** Shows the content. */
    public void d() {
        show(null);
    }

    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == errorView;
            child.setVisibility(status == null ? (isStatus ? GONE : VISIBLE) : (child == status ? VISIBLE : GONE));
        }
    }

    private View ensureLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return loadingView;
    }

    private View ensureError() {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setText("Couldn't load. Tap to retry.");
            errorView.setGravity(Gravity.CENTER);
            errorView.setOnClickListener(v -> {
                if (retryListener != null) retryListener.onClick(v);
            });
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return errorView;
    }
}
