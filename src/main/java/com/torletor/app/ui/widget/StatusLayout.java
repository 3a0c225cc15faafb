/*
 * Frame layout that switches between its first child, taken as the content, and optional loading,
 * empty and error views inflated from layout attributes. Status codes 0 to 3 select loading,
 * empty, error and content. The content view is only hidden or shown, while a state view is added
 * as the second child and removed on the next switch. The initial status comes from the attributes
 * and is applied once inflation finishes.
 */
package com.torletor.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.academy.R;

import status.res.StatusStyleable;

public class StatusLayout extends FrameLayout {

    public int status;
    public View contentView;

    public View loadingView;

    public View errorView;

    public View emptyView;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, StatusStyleable.StatusLayout);
        // Attribute indices 3, 2 and 1 hold the loading, error and empty layouts. A value of 0
        // means none was given, and that view stays null.
        int layoutLoading = ta.getResourceId(3, 0);
        int layoutError = ta.getResourceId(2, 0);
        int layoutEmpty = ta.getResourceId(1, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (layoutLoading != 0) {
            // Inflated with no parent, so each view is attached only when shown and then gets this
            // FrameLayout's default layout parameters.
            loadingView = inflater.inflate(layoutLoading, null);
        }
        if (layoutError != 0) {
            errorView = inflater.inflate(layoutError, null);
        }
        if (layoutEmpty != 0) {
            emptyView = inflater.inflate(layoutEmpty, null);
        }
        status = ta.getInt(0, 0);
        ta.recycle();
    }

    public final void updateStatus(int status, boolean forceUpdate) {
        // A repeat of the current status is ignored unless forced. A code outside 0 to 3 is stored
        // but changes no view.
        if (!forceUpdate && status == this.status) {
            return;
        }
        this.status = status;
        switch (status) {
            case 0:
                showView(loadingView);
                break;
            case 1:
                showView(emptyView);
                break;
            case 2:
                showView(errorView);
                break;
            case 3:
                showView(contentView);
                break;
        }
    }

    public final void showView(View view) {
        // Index 1 holds the previously shown state view, since index 0 is the content and at most
        // one state view is attached at a time.
        View oldView = getChildAt(1);
        if (oldView != null) {
            removeView(oldView);
        }
        if (view == contentView) {
            contentView.setVisibility(VISIBLE);
        } else {
            // If the chosen state view is null, the content is still hidden and nothing appears
            // over it.
            contentView.setVisibility(INVISIBLE);
            if (view != null) {
                addView(view);
            }
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // contentView must be set before updateStatus runs, because showView calls setVisibility
        // on it.
        contentView = getChildAt(0);
        updateStatus(status, true);
    }

    public void setEmptyMessage(String message) {
        // findViewById searches only attached children, so the text changes only while the empty
        // view is shown.
        TextView tv = (TextView) findViewById(R.id.status_empty_msg);
        if (tv != null) {
            tv.setText(message);
        }
    }

    public void setErrorListener(OnClickListener listener) {
        if (errorView != null) {
            errorView.findViewById(R.id.goBookCity).setOnClickListener(listener);
        }
    }

    public void setLoadingBackground(Drawable drawable) {
        ImageView iv = (ImageView) findViewById(R.id.reader_loading_background);
        if (iv != null) {
            iv.setImageDrawable(drawable);
        }
    }

    public void setLoadingBackground(int resId) {
        ImageView iv = (ImageView) findViewById(R.id.reader_loading_background);
        if (iv != null) {
            iv.setImageResource(resId);
        }
    }

    public void setLoadingHint(CharSequence message) {
        TextView tv = (TextView) findViewById(R.id.reader_loading_hint);
        if (tv != null) {
            tv.setText(message);
        }
    }

    public void setStatus(int status) {
        updateStatus(status, false);
    }
}
