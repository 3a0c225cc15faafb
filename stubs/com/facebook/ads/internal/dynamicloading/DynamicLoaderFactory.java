// Stands for Facebook Audience Network's DynamicLoaderFactory (not served): no ad SDK is loaded here, so
// the media view api it makes shows no media.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoader makeLoader(Context context) {
        return () -> (params, mediaView) -> {
        };
    }
}
