// Stands for Facebook Audience Network (not served): AdView, a banner view; this stand-in shows
// no ads. access$001 is the synthetic accessor its parent API calls for the view's own
// onConfigurationChanged.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView view, Configuration config) {
        view.onConfigurationChanged(config);
    }
}
