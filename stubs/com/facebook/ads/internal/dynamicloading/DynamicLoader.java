// Stands for Facebook Audience Network's DynamicLoader (not served): makes the SDK's view apis.
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.internal.api.MediaViewApi;

public interface DynamicLoader {
    MediaViewApi createMediaViewApi();
}
