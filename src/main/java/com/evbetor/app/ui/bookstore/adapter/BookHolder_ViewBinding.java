/*
 * Fills a BookHolder's cover field from the item view's R.id.cover child, passing the id, a field
 * description and ImageView.class to ViewLookups.a. Unbind does nothing.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import p1.ViewLookups;

public class BookHolder_ViewBinding  implements Unbinder {
    public BookHolder_ViewBinding(BookHolder target, View source) {
        int ignored = ViewLookups.a;
        target.cover = ViewLookups.a(source.findViewById(R.id.cover), R.id.cover, "field 'cover'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
