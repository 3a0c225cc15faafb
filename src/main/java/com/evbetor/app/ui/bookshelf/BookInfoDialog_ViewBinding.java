/*
 * Looks up the required category view inside a source view by resource id and casts it to
 * TextView, with the field name used in its error text, then null-checks the target; unbind has
 * nothing to release.
 */
package com.evbetor.app.ui.bookshelf;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import java.util.Objects;

import binding.BindingUtils;

public class BookInfoDialog_ViewBinding implements Unbinder {
    public BookInfoDialog_ViewBinding(BookInfoDialog target) {
        throw null;
    }

    public BookInfoDialog_ViewBinding(BookInfoDialog target, View source) {
        TextView categoryView = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131296861, "field 'mCategory'"), 2131296861, "field 'mCategory'", TextView.class);
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
