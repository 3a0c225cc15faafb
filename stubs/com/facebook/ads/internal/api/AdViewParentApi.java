// Stands for Facebook Audience Network (not served): AdViewParentApi, the calls an AdView
// hands up to its parent implementation.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration config);
}
