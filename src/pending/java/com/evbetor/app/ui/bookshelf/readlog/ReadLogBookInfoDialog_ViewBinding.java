/*
 * Finds the mandatory category view in the given source view by its resource id and casts it to
 * TextView, naming the field for error text, then null-checks the target; unbind keeps no state.
 */
package com.evbetor.app.ui.bookshelf.readlog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import java.util.Objects;

import binding.BindingUtils;

public class ReadLogBookInfoDialog_ViewBinding implements Unbinder {
    public ReadLogBookInfoDialog_ViewBinding(ReadLogBookInfoDialog target) {
        throw null;
    }

    public ReadLogBookInfoDialog_ViewBinding(ReadLogBookInfoDialog target, View source) {
        TextView categoryView = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131296861, "field 'mCategory'"), 2131296861, "field 'mCategory'", TextView.class);
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
