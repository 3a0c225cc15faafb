package listener;

import android.view.View;

import com.evbetor.app.ui.billing.PendingOrderFragment;
import com.evbetor.app.ui.user.readlog.BookHistoryFragment2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click listener shared by two hosts: BookHistoryFragment2's error view retries loading the
 * history; PendingOrderFragment's cancel button closes the dialog.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object host;

    public BackClickListener(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof BookHistoryFragment2) {
            ((BookHistoryFragment2) host).getMViewModel().refresh();
        } else {
            ((PendingOrderFragment) host).dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
