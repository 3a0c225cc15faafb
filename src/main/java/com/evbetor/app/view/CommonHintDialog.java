/*
 * A cancelable hint dialog whose layout is inflated and bound in the constructor, so callers can
 * set text, icon and buttons before showing it. onCreate only attaches the view that is already
 * inflated.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CommonHintDialog extends Dialog {
    public View contentView;
    @BindView(2131296872)
    public TextView mNegativeButton;

    @BindView(2131296873)
    public TextView mPostiveButton;

    @BindView(2131296876)
    public ImageView mTipImageView;

    @BindView(2131296877)
    public TextView mTipTextView;

    public CommonHintDialog(Context context) {
        super(context, 2131886539);
        setCancelable(true);
        LayoutInflater layoutInflater = getLayoutInflater();
        // With a null parent, the layout root's own layout_ attributes are not applied.
        contentView = layoutInflater.inflate(2131493007, (ViewGroup) null);
        // Binding here makes the four fields non-null as soon as the constructor returns.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(contentView);
    }
}
