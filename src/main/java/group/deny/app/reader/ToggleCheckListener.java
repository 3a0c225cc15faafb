/*
 * Enables autoSubscribeSwitch to match the toggle, passes a changed auto-subscribe choice to the
 * reader's BookReaderViewModel, then reports the click to analytics.
 */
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
        controllerView.autoSubscribeSwitch.setEnabled(isChecked);
        // A change of the book's choice is kept, as the subscribe sheet keeps it.
        BookReaderViewModel viewModel = ((ReaderActivity) ((controller.ReaderControllerCallback) controllerView.callback).getHost()).mViewModel;
        // Compared first, so emitAutoBuy runs only on a real change.
        if (viewModel.getAutoSubscribe() != isChecked) viewModel.emitAutoBuy(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
