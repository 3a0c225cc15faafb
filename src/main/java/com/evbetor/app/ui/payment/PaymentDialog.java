/*
 * Shows a payment dialog whose view comes from the public contentView field rather than a layout
 * resource. Callers fill viewModel, contentView and closeButton first; show returns without
 * displaying while viewModel is null.
 */
package com.evbetor.app.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DialogRecommend;

public final class PaymentDialog extends Dialog {
    public View actionButton;
    public View closeButton;
    public View contentView;
    public RecyclerView productList;
    public TextView subtitleText;
    public TextView titleText;
    public TextView footerText;
    public DialogRecommend viewModel;
    public ImageView iconView;
    public String sourcePage;
    public PaymentDialogClickListener dialogModel;

    public PaymentDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        PaymentClickListener clickListener = new PaymentClickListener(this,3);
        // closeButton must be set before the first show, or this throws NullPointerException.
        closeButton.setOnClickListener(clickListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        // A 1080 px wide screen gives (int) 864.0 = 864 px. The -2 is WRAP_CONTENT, so the height
        // follows the content.
        getWindow().setLayout((int) (widthPixels * 0.8), -2);
    }

    @Override
    public final void show() {
        if (this.viewModel == null) {
            return;
        }
        super.show();
    }
}
