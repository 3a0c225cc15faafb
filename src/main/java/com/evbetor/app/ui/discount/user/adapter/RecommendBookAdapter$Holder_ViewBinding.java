/*
 * Binds RecommendBookAdapter.Holder's cover image and book name fields by id from the inflated
 * cell. Each found view is cast to its field's declared type, and ButterKnife.bind in the holder's
 * constructor calls this constructor.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import binding.ViewBinder;

public class RecommendBookAdapter$Holder_ViewBinding implements Unbinder {
    public RecommendBookAdapter$Holder_ViewBinding(RecommendBookAdapter.Holder target, View source) {
        target.imageView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296961, "field 'imageView'"), 2131296961, "field 'imageView'", AppCompatImageView.class);
        target.bookName = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296962, "field 'bookName'"), 2131296962, "field 'bookName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
