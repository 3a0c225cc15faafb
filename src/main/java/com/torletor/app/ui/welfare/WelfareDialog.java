/*
 * Dialog whose content view and two buttons come from public fields; on creation it wires the left
 * and right clicks to DialogClickListener with indices 0 and 1, and on start it resizes its
 * window.
 */
package com.torletor.app.ui.welfare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WelfareDialog extends Dialog {
    public WelfareDialogListener lis;
    public View leftButton;
    public TextView rightButton;
    public View titleView;
    public TextView messageView;
    public TextView rewardView;
    public ImageView iconView;
    public RecyclerView itemList;
    public TextView tipView;
    public View contentLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // contentLayout, leftButton and rightButton must be assigned before the dialog is created;
        // a null button throws here.
        this.setContentView(this.contentLayout);
        this.leftButton.setOnClickListener(new DialogClickListener(this, 0));
        this.rightButton.setOnClickListener(new DialogClickListener(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Width in pixels; e.g. 1080 gives a window 864 wide.
        int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        // 80% of the screen width, wrap content height
        this.getWindow().setLayout((int) (width * 0.8), -2);
    }


    public WelfareDialog(Context context, int theme) {
        super(context, theme);
    }

}
