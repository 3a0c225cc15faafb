/*
 * A LinearLayout that inflates four text views and three dividers from a layout resource and runs
 * a tick task only while attached to a window. The task is posted on attach when elapseTime is
 * nonzero and removed on detach. setElapseTime does not post it, so the elapse time must be set
 * before the view is attached for ticking to start.
 */
package com.torletor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.academy.R;

import app.language.dialog.AccountBindClickListener;

public class LimitChronometer extends LinearLayout {
    public final TextView limitText0;
    public final View limitDivider0;
    public final TextView limitText1;
    public final TextView limitText2;
    public final TextView limitText3;
    public final View limitDivider1;
    public final View limitDivider2;
    public long elapseTime;
    /**
     * setStyled requests a new layout pass and a redraw whenever this flag changes.
     */
    public boolean styled = false;
    // Posted while attached, once an elapse time has been set
    public final AccountBindClickListener tickTask = new AccountBindClickListener(this, 0);

    public void setElapseTime(long j) {
        // Only stores the value; it has an effect at the next attach, where zero means no tick
        // task is posted.
        this.elapseTime = j;
    }

    public LimitChronometer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as root adds the layout's children to this view, so the
        // returned view is this and the lookups below search those children.
        View inflate = View.inflate(context, R.layout.layout_limitchromoneter, this);
        this.limitText0 = (TextView) inflate.findViewById(R.id.tv_limit_0);
        this.limitDivider0 = inflate.findViewById(R.id.tv_limit_d0);
        this.limitText1 = (TextView) inflate.findViewById(R.id.tv_limit_1);
        this.limitText2 = (TextView) inflate.findViewById(R.id.tv_limit_2);
        this.limitText3 = (TextView) inflate.findViewById(R.id.tv_limit_3);
        this.limitDivider1 = inflate.findViewById(R.id.tv_limit_d1);
        this.limitDivider2 = inflate.findViewById(R.id.tv_limit_d2);
    }

    public void setStyled(boolean z) {
        this.styled = z;
        requestLayout();
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A zero elapse time leaves the task unposted.
        if (this.elapseTime != 0) {
            post(this.tickTask);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback drops any pending tick, so the task does not run while the view is
        // off-window.
        removeCallbacks(this.tickTask);
    }
}
