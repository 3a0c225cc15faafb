// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), not rebuilt here: no data is collected or sent.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

/** Auto-track hooks the SDK's build plugin placed in the app: all no-ops. */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackMenuItem(MenuItem menuItem) {
    }

    public static void trackMenuItem(Object object, MenuItem menuItem) {
    }

    public static void trackTabLayoutSelected(Object object, Object tab) {
    }

    public static void trackDrawerOpened(View view) {
    }

    public static void trackDrawerClosed(View view) {
    }
}
