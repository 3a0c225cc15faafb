/*
 * Shows a rule dialog in one of two layouts chosen by mode. Mode 0 displays a content view and
 * title view assigned from outside and puts the welfare_fuel_rule text in the title. Any other
 * mode inflates dialog_sign_rule2, fills its title and description, centres and sizes the window,
 * and wires its close button. Every displayed text first passes through StringUtils.convertText.
 */
package com.evbetor.app.ui.discount.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.navigation.CloseClickListener;
import com.mirotro.academy.R;

import util.StringUtils;

public final class DiscountRuleDialog extends Dialog {
    public TextView titleView;
    // Whole content view in mode 0, the description text view otherwise
    public View contentView;
    public final int mode;
    // Views DiscountRuleDialog_ViewBinding binds (rule text, close button, rule title).
    public TextView mRule;
    public ImageView mImgClose;
    public TextView mRuleTitlw;

    public DiscountRuleDialog(Context context, int i, int i2) {
        super(context, i);
        this.mode = i2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 0:
                // This path neither inflates nor looks up views, so titleView and contentView must
                // be assigned before the dialog is created.
                super.onCreate(bundle);
                setContentView(this.contentView);
                String w = StringUtils.convertText(getContext().getString(R.string.welfare_fuel_rule));
                this.titleView.setText(w);
                return;
            default:
                super.onCreate(bundle);
                setCancelable(true);
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_rule2, (ViewGroup) null);
                setContentView(inflate);
                this.titleView = (TextView) inflate.findViewById(R.id.dialog_rule_title);
                // contentView is reused to hold the description TextView, and the cast on the next
                // line relies on this assignment.
                this.contentView = (TextView) inflate.findViewById(R.id.dialog_rule_desc);
                this.titleView.setText(StringUtils.convertText(getContext().getText(R.string.welfare_sign_rule).toString()));
                ((TextView) this.contentView).setText(StringUtils.convertText(getContext().getText(R.string.welfare_sign_rule_desc).toString()));
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                attributes.gravity = Gravity.CENTER;
                // Width is 80% of the screen width and height is 1.8 times that width. On a 1080
                // px wide screen this gives 864 by 1555 px, with 1555.2 truncated.
                int i = (int) (displayMetrics.widthPixels * 0.8d);
                attributes.width = i;
                attributes.height = (int) (i * 1.8d);
                window.setAttributes(attributes);
                inflate.findViewById(R.id.dialog_rule_close).setOnClickListener(new CloseClickListener(this, 7));
                return;
        }
    }
}
