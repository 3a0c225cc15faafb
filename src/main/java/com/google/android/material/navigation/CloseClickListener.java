package com.google.android.material.navigation;

import android.view.View;

import com.evbetor.app.ui.discount.user.DiscountRuleDialog;
import com.evbetor.app.ui.setting.SubscribeSettingActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click listener shared by screens under its shrunk name. Kind 3 leaves the subscribe settings
 * screen (its toolbar's back arrow); any other kind (7 in use) closes the discount rule dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public CloseClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((SubscribeSettingActivity) this.host).onBackPressed();
                break;
            default:
                ((DiscountRuleDialog) this.host).dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
