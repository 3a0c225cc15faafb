/*
 * Switch listener that only reports the toggle to the analytics helper. The new checked state is
 * ignored, and nothing else changes.
 */
package com.evbetor.app.ui.setting;

import android.widget.CompoundButton;

import com.google.android.gms.measurement.internal.x_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only reads SettingActivity's static field; the value is not used.
        x_2 settingTracker = SettingActivity.tracker;
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
