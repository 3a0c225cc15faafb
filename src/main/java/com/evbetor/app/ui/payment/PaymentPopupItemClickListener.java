/*
 * Handles a tap on an item in a dialog's list. It reads the tapped item's id from the adapter,
 * passes the dialog's context, the tag "popup" and that id to x_2.j, then dismisses the dialog.
 * Both branches take the same steps; only the cast applied to the dialog differs.
 */
package com.evbetor.app.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.gms.measurement.internal.x_2;
import com.evbetor.app.ui.bookdetail.BookDetailActivity;
import com.evbetor.app.ui.discount.user.DiscountSaveDetailAdapter;
import com.torletor.app.ui.welfare.WelfareDialog;

public final class PaymentPopupItemClickListener extends OnItemClickListener {
    // 0: the dialog is a PaymentDialog, otherwise a WelfareDialog.
    public final int type;
    public final Dialog dialog;
    public final BaseQuickAdapter adapter;

    public PaymentPopupItemClickListener(Dialog dialog, BaseQuickAdapter adapter, int i) {
        this.type = i;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
        switch (type) {
            case 0:
                // In this branch the dialog must be a PaymentDialog, or the cast throws
                // ClassCastException.
                Dialog dialog = (PaymentDialog) this.dialog;
                Context context = dialog.getContext();
                // The adapter must be a DiscountSaveDetailAdapter. Its long item id is narrowed to
                // int.
                int itemId = (int) ((DiscountSaveDetailAdapter) this.adapter).getItemId(i);
                int i2 = BookDetailActivity.DUMMY_DETAIL;
                x_2.j(context, "popup", itemId);
                dialog.dismiss();
                return;
            default:
                Dialog dialog2 = (Dialog) this.dialog;
                Context context2 = dialog2.getContext();
                int itemId2 = (int) ((DiscountSaveDetailAdapter) this.adapter).getItemId(i);
                int i3 = BookDetailActivity.DUMMY_DETAIL;
                x_2.j(context2, "popup", itemId2);
                dialog2.dismiss();
        }
    }
}
