/*
 * Turns drags on a HorizontalProgressWheelView into zoom on the activity's crop image. A drag
 * start cancels running animations, each step changes the scale, and the drag end refits the image
 * to the crop bounds.
 */
package com.evbetor.app.ui.accountcenter.userinfo;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ScaleScrollListener implements HorizontalProgressWheelView.ScrollingListener {
    public final ImageUCopActivity activity;

    public ScaleScrollListener(ImageUCopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(float delta, float totalDistance) {
        ImageUCopActivity activity = this.activity;
        if (delta > 0.0f) {
            GestureCropImageView gestureCropImageView = activity.cropImageView;
            float currentScale = gestureCropImageView.getCurrentScale();
            // Each unit of delta moves the scale by one 15000th of the range from min to max; with
            // max 10, min 1, current 2 and delta 150, the target is 2 + 9 / 15000 * 150 = 2.09.
            gestureCropImageView.zoomInImage((((activity.cropImageView.getMaxScale() - 
                    activity.cropImageView.getMinScale()) / 15000.0f) * delta) + currentScale);
        } else {
            GestureCropImageView gestureCropImageView2 = activity.cropImageView;
            float currentScale2 = gestureCropImageView2.getCurrentScale();
            gestureCropImageView2.zoomOutImage((((activity.cropImageView.getMaxScale() - 
                    activity.cropImageView.getMinScale()) / 15000.0f) * delta) + currentScale2);
        }
    }

    @Override
    public final void onScrollEnd() {
        activity.cropImageView.setImageToWrapCropBounds();
    }

    @Override
    public final void onScrollStart() {
        activity.cropImageView.cancelAllAnimations();
    }
}
