package com.evbetor.app.ui.accountcenter.record.subscribe;

import com.bumptech.glide.request.d_2;

/** Glide request options that show the given drawable while a picture loads. */
public final class PlaceholderOptions {
    private PlaceholderOptions() {
    }

    public static d_2 of(int placeholderRes) {
        return (d_2) new d_2().placeholder(placeholderRes);
    }

    public static d_2 create(int placeholderRes) {
        return of(placeholderRes);
    }

    public static d_2 placeholder(int placeholderRes) {
        return of(placeholderRes);
    }
}
