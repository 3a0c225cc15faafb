/*
 * Binds four views of a bookshelf manager screen into fields of the target fragment when
 * constructed. Each view is looked up in the source view by resource id and then cast to its
 * field's type.
 */
package com.evbetor.app.ui.bookshelf.manager;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.BindingUtils;

import elritix.io.component.widget.FastScroller;

public class BookshelfManagerFragment_ViewBinding implements Unbinder {
    /**
     * The target's fields are assigned directly, so they must be accessible from this package.
     */
    public BookshelfManagerFragment_ViewBinding(BookshelfManagerFragment target, View source) {
        target.mRecyclerView = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131296637, "field 'mRecyclerView'"), 2131296637, "field 'mRecyclerView'", RecyclerView.class);
        target.mDelete = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131296636, "field 'mDelete'"), 2131296636, "field 'mDelete'", TextView.class);
        target.mToolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131298220, "field 'mToolbar'"), 2131298220, "field 'mToolbar'", Toolbar.class);
        target.mFastScroller = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131297069, "field 'mFastScroller'"), 2131297069, "field 'mFastScroller'", FastScroller.class);
    }

    /**
     * Does nothing, so the four fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
