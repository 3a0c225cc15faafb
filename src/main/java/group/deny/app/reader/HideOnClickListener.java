/*
 * Click listener that hides the clicked view with GONE, so it no longer takes layout space, and
 * then reports the click to analytics auto-tracking.
 */
package group.deny.app.reader;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class HideOnClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // The value is read but not used.
        int ignored = ReaderActivity.initialValue;
        v.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
