/*
 * Click handler for a FlipAnimationDialog with a fixed action code. It dismisses the dialog,
 * passes a remapped button index to the dialog's cancelListener as a
 * DialogInterface.OnClickListener, then logs the click for analytics.
 */
package app.ui.dialogs;

import android.view.View;

import com.evbetor.app.view.manager.FlipAnimationDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import android.content.DialogInterface;

public final class DialogClickListener implements View.OnClickListener {
    public final FlipAnimationDialog dialog;
    public final int action;

    public DialogClickListener(FlipAnimationDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        FlipAnimationDialog dialog = this.dialog;

        // The dialog is dismissed before the cast below, so a cancelListener of the wrong type or
        // a null one throws only after the dialog has closed.
        dialog.dismiss();
        // Action 0 reports button 1, any other action reports button 0.
        ((DialogInterface.OnClickListener) dialog.cancelListener).onClick(dialog, action == 0 ? 1 : 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
