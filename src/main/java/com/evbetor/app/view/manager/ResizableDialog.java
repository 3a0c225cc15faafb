/*
 * A Dialog whose window, activity, content layout and cancel flag are set by its creator before it
 * is first shown. On creation it installs the layout, sets the window to 70% of the screen width
 * and registers a LayoutChangeListener that caps the height. show and dismiss catch any exception
 * from the platform call.
 */
package com.evbetor.app.view.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evbetor.app.BaseActivity;

public final class ResizableDialog
extends Dialog {
    public BaseActivity activity;
    public boolean cancelable;
    public ConstraintLayout contentView;
    /**
     * The last height cap applied by LayoutChangeListener; it stays 0 until the first cap.
     */
    public int lastHeight;
    public Window window;

    public ResizableDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // contentView must be set before the first show, since its view tree observer is used on
        // the next line.
        this.setContentView((View)this.contentView);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, 0));
        try {
            int widthPixels = this.getContext().getResources().getDisplayMetrics().widthPixels;
            ResizableDialog resizableDialog = this;
            if (resizableDialog.window != null) {
                WindowManager.LayoutParams layoutParams = resizableDialog.window.getAttributes();
                if (widthPixels > 0) {
                    // E.g. a screen 1080 pixels wide gives a 756-pixel window; any exception here
                    // leaves the width as it was.
                    layoutParams.width = (int)((double)widthPixels * 0.7D);
                }
                resizableDialog.window.setAttributes(layoutParams);
            }
        }
        catch (Exception exception) {
        }
        if (!this.cancelable) {
            this.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void show() {
        // Returns silently when there is no activity or the activity is finishing; an exception
        // from the platform show is printed, not thrown.
        if (this.activity == null) return;
        BaseActivity baseActivity = this.activity;
        if (baseActivity.isFinishing()) return;
        try {
            super.show();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
