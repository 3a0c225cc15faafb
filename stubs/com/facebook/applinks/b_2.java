// Stand-in for androidx.browser custom tabs internals (not in the build): no custom tabs service is bound here.
package com.facebook.applinks;

import android.content.ComponentName;

/** A custom tabs session. */
public class b_2 {
    public final Object service;
    public final Object callback;
    public final ComponentName componentName;

    public b_2(Object service, Object callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
