/*
 * Holds one ResizableDialog for a BaseActivity and passes show, dismiss and touch-outside calls to
 * it; each of these does nothing while the dialog is null. A subclass must call createDialog with
 * its layout before show has any effect. Clicks come in through handleClick, which reports the tag
 * and the current item's id, then hands the view to the click listener. The fields are typed
 * Object and cast to their real types where they are used.
 */
package com.evbetor.app.view.manager;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evbetor.app.BaseActivity;
import com.evbetor.app.SwitchClickListener;
import com.mirotro.academy.R;

import app.model.ActionDetail;

public abstract class BaseDialogManager implements DialogController {
    public Object activity;
    public Object clickListener;
    public Object extra;
    public Object item;
    public Object mDialog;
    public String tag;

    /**
     * initView and initData run inside this constructor, before any subclass field initializers,
     * so they must not rely on subclass fields assigned in declarations.
     */
    public BaseDialogManager(BaseActivity activity) {
        this.mDialog = null;
        this.tag = "";
        this.activity = activity;
        this.initView();
        this.initData();
    }

    /**
     * Leaves every field null, tag included.
     */
    public BaseDialogManager() {
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Builds the dialog only on the first call; later calls keep the existing dialog and ignore
     * the layout passed in. The layout is stored for ResizableDialog.onCreate to install, and the
     * window is centred with zero offsets.
     */
    public void createDialog(ConstraintLayout constraintLayout) {
        if (((ResizableDialog)this.mDialog) == null) {
            BaseActivity activity;
            ResizableDialog resizableDialog = new ResizableDialog(activity = (BaseActivity)this.activity, R.style.DefaultDialog);
            resizableDialog.window = null;
            resizableDialog.cancelable = true;
            resizableDialog.activity = null;
            resizableDialog.contentView = constraintLayout;
            Window window = resizableDialog.getWindow();
            resizableDialog.window = window;
            resizableDialog.activity = activity;
            resizableDialog.cancelable = true;
            this.mDialog = resizableDialog;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            ((ResizableDialog)this.mDialog).setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show() {
        // If the activity is finishing, the dialog is dismissed instead of shown.
        if (((ResizableDialog)this.mDialog) != null) {
            if (!((BaseActivity)this.activity).isFinishing()) {
                ((ResizableDialog)this.mDialog).show();
            } else {
                ((ResizableDialog)this.mDialog).dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        if ((ResizableDialog)this.mDialog != null) {
            ((ResizableDialog)this.mDialog).dismiss();
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if ((ResizableDialog)this.mDialog != null) {
            ((ResizableDialog)this.mDialog).setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Does nothing without a click listener. When an item is set, c_2.j receives the tag and the
     * item's id as a string before the click is forwarded.
     */
    public void handleClick(View view) {
        if ((SwitchClickListener)this.clickListener != null) {
            if ((ActionDetail)this.item != null) {
                com.bumptech.glide.c_2.j(this.tag, "" + ((ActionDetail)this.item).getId());
            }
            ((SwitchClickListener)this.clickListener).onClick(view);
        }
    }
}
