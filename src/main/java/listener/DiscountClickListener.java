package listener;

import android.view.View;

import com.evbetor.app.common.config.FlipAnimation;
import com.evbetor.app.view.FlipAnimationDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * FlipAnimationDialog's overlay option: picks the overlay animation, reports its position to the
 * dialog's listener and closes the dialog.
 */
public final class DiscountClickListener implements View.OnClickListener {
    public final FlipAnimationDialog dialog;

    public DiscountClickListener(FlipAnimationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.animation = FlipAnimation.OVERLAY;
        dialog.mOverlay.setChecked(true);
        if (dialog.onClickListener != null) {
            dialog.onClickListener.onClick(dialog, FlipAnimation.OVERLAY.ordinal());
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
