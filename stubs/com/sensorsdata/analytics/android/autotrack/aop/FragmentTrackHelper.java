// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), not rebuilt here: no data is collected or sent.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.os.Bundle;
import android.view.View;

/** Fragment page-view hooks the SDK's build plugin placed in the app: all no-ops. */
public class FragmentTrackHelper {
    public static void onFragmentViewCreated(Object object, View rootView, Bundle bundle) {
    }

    public static void trackFragmentResume(Object object) {
    }

    public static void trackFragmentPause(Object object) {
    }

    public static void trackFragmentSetUserVisibleHint(Object object, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object object, boolean hidden) {
    }
}
