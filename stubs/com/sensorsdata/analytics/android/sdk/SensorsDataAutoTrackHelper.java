// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), not rebuilt here: no data is collected or sent.
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

/** Auto-track hooks the SDK's build plugin placed in the app: all no-ops. */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackMenuItem(Object object, MenuItem menuItem) {
    }

    public static void onFragmentViewCreated(Object object, View rootView, Bundle bundle) {
    }

    public static void trackFragmentResume(Object object) {
    }

    public static void trackFragmentSetUserVisibleHint(Object object, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object object, boolean hidden) {
    }
}
