package com.evbetor.app.ui.accountcenter.record.subscribe;

import com.bumptech.glide.request.RequestOptions;

/** Glide request options that show the given drawable while a picture loads. */
public final class PlaceholderOptions {
    private PlaceholderOptions() {
    }

    public static RequestOptions of(int placeholderRes) {
        return new RequestOptions().placeholder(placeholderRes);
    }

    public static RequestOptions create(int placeholderRes) {
        return of(placeholderRes);
    }

    public static RequestOptions placeholder(int placeholderRes) {
        return of(placeholderRes);
    }
}
