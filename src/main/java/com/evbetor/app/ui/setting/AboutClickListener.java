/*
 * Click listener shared by the About screen's toolbar and two text views; it chooses its action
 * from the type fixed at construction. Type 0 goes back, and type 1 opens
 * AppConstants.serviceTermsUrl through com.bumptech.glide.c_2.n. Every other type opens
 * AppConstants.privacyPolicyUrl through the same call. Each branch reports the click to the
 * analytics helper after acting.
 */
package com.evbetor.app.ui.setting;

import android.view.View;

import com.evbetor.app.ui.common.ExternalWebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import constants.AppConstants;

public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    /**
     * AboutActivity passes 0 for toolbar navigation, 1 for service terms and 2 for privacy policy.
     */
    public final int type;

    public AboutClickListener(AboutActivity aboutActivity, int i) {
        this.type = i;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AboutActivity aboutActivity = this.activity;
                // Tracking runs after onBackPressed, so the click is still recorded while the
                // activity finishes.
                aboutActivity.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                AboutActivity aboutActivity2 = this.activity;
                String serviceTermsUrl = AppConstants.serviceTermsUrl;
                // Only reads ExternalWebActivity's static field; the value is not used.
                int i = ExternalWebActivity.DEFAULT_CODE;
                com.bumptech.glide.c_2.n(aboutActivity2, serviceTermsUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                AboutActivity aboutActivity3 = this.activity;
                String privacyPolicyUrl = AppConstants.privacyPolicyUrl;
                int i3 = ExternalWebActivity.DEFAULT_CODE;
                com.bumptech.glide.c_2.n(aboutActivity3, privacyPolicyUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
