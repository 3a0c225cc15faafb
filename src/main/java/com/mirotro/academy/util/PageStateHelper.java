package com.mirotro.academy.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evbetor.app.widget.NewStatusLayout;

/**
 * Shows loading, empty, error or the content in place of a content view: the content view is
 * wrapped, where it stands in its parent, by a NewStatusLayout.
 */
public class PageStateHelper {
    private final NewStatusLayout layout;
    private View customEmptyView;

    public PageStateHelper(Context context, View content) {
        layout = new NewStatusLayout(context);
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(layout, index, params);
        }
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        layout.showLoading();
    }

    public void showContent() {
        layout.showContent();
    }

    public void showError() {
        layout.showError();
    }

    public void showErrorState() {
        layout.showError();
    }

    /** Shows the empty view, or the one given to setEmptyView. */
    public void showEmpty() {
        layout.showEmpty();
        if (customEmptyView != null) {
            ViewGroup empty = (ViewGroup) layout.getEmptyView();
            for (int i = 0; i < empty.getChildCount(); i++) {
                View child = empty.getChildAt(i);
                child.setVisibility(child == customEmptyView ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setEmptyView(View view) {
        ViewGroup empty = (ViewGroup) layout.getEmptyView();
        if (customEmptyView != null) {
            empty.removeView(customEmptyView);
        }
        customEmptyView = view;
        empty.addView(view);
    }

    /** Runs when the user taps retry on the error view. */
    public void setOnRetryListener(View.OnClickListener listener) {
        layout.setRetryListener(listener);
    }

    public void setRetryListener(View.OnClickListener listener) {
        layout.setRetryListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        layout.setRetryListener(listener);
    }
}
