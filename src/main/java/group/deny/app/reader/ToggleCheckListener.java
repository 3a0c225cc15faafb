package group.deny.app.reader;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PageControllerView2 controllerView;

    public ToggleCheckListener(PageControllerView2 view) {
        this.controllerView = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch can only be used while this box is checked. setEnabled does not change the
        // switch's own checked state.
        controllerView.autoSubscribeSwitch.setEnabled(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
