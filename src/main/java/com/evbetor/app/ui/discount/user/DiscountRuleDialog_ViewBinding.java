/*
 * Wires a DiscountRuleDialog's rule text, close icon and rule title fields to views under a source
 * view. Each field is resolved by passing the source, the view id and a field description through
 * ViewLookups.b, and then passing that result with the expected class through ViewLookups.a.
 */
package com.evbetor.app.ui.discount.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.R;

import p1.ViewLookups;

public class DiscountRuleDialog_ViewBinding  implements Unbinder {

    /**
     * Uses the dialog window's decor view as the root for every lookup below.
     */
    public DiscountRuleDialog_ViewBinding(DiscountRuleDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscountRuleDialog_ViewBinding(DiscountRuleDialog target, View source) {
        target.mRule = ViewLookups.a(ViewLookups.b(source, R.id.rule, "field 'mRule'"), R.id.rule, "field 'mRule'", TextView.class);
        target.mImgClose = ViewLookups.a(ViewLookups.b(source, R.id.img_close, "field 'mImgClose'"), R.id.img_close, "field 'mImgClose'", ImageView.class);
        target.mRuleTitlw = ViewLookups.a(ViewLookups.b(source, R.id.rule_title, "field 'mRuleTitlw'"), R.id.rule_title, "field 'mRuleTitlw'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
