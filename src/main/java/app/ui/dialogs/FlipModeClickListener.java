/*
 * Applies a page-flip animation choice in a FlipAnimationDialog when an option is clicked. Mode 0
 * checks the page view and picks OVERLAY; any other mode checks the detail view and picks
 * TRANSLATION. Either way, the choice is stored in the dialog's okListener field. If
 * cancelListener is set, the choice is reported by ordinal and the dialog is dismissed.
 */
package app.ui.dialogs;

import android.view.View;
import android.widget.CheckedTextView;

import com.evbetor.app.common.config.FlipAnimation;
import com.evbetor.app.ui.setting.FlipAnimationDialogListener;
import com.evbetor.app.view.manager.FlipAnimationDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FlipModeClickListener implements View.OnClickListener {
    public final int mode;
    public final FlipAnimationDialog dialog;

    public FlipModeClickListener(FlipAnimationDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FlipAnimationDialog dialog = this.dialog;

        // Only 0 is matched explicitly; every other value, including negative ones, takes the
        // default branch.
        switch (mode) {
            case 0:
                ((CheckedTextView) dialog.page).setChecked(true);
                ((CheckedTextView) dialog.detail).setChecked(false);
                ((CheckedTextView) dialog.binding).setChecked(false);
                FlipAnimation animation = FlipAnimation.OVERLAY;
                // okListener receives the selected enum value, and it is written before any
                // listener is notified.
                dialog.okListener = animation;

                FlipAnimationDialogListener listener = (FlipAnimationDialogListener) dialog.cancelListener;
                // Without a listener, the dialog stays open with only its checkmarks updated.
                if (listener != null) {
                    // The listener receives the enum's ordinal, not the mode, so the number
                    // depends on FlipAnimation's declaration order.
                    listener.onClick(dialog, animation.ordinal());
                    dialog.dismiss();
                }
                break;

            default:
                ((CheckedTextView) dialog.page).setChecked(false);
                ((CheckedTextView) dialog.binding).setChecked(false);
                ((CheckedTextView) dialog.detail).setChecked(true);
                FlipAnimation flipAnimation = FlipAnimation.TRANSLATION;
                dialog.okListener = flipAnimation;

                FlipAnimationDialogListener animationDialogListener = (FlipAnimationDialogListener) dialog.cancelListener;
                if (animationDialogListener != null) {
                    animationDialogListener.onClick(dialog, flipAnimation.ordinal());
                    dialog.dismiss();
                }
                break;
        }

        // The click is logged whether or not a listener was present.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
