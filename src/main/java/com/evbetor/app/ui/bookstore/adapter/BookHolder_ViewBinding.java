package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import java.util.Objects;

import p1.ViewLookups;

public class BookHolder_ViewBinding  implements Unbinder {
    public BookHolder_ViewBinding(BookHolder target, View source) {
        int ignored = ViewLookups.a;
        ImageView cover = ViewLookups.a(source.findViewById(R.id.cover), R.id.cover, "field 'cover'", ImageView.class);
        // Throws NullPointerException straight away when no target is passed.
        Objects.requireNonNull(target);
        throw new NullPointerException();
    }

    @Override
    public void unbind() {
    }
}
