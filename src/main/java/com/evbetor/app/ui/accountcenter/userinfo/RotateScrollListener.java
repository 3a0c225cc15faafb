/*
 * Turns drags on a HorizontalProgressWheelView into rotation of the activity's crop image. A drag
 * start cancels running animations, each scroll step rotates the image, and the drag end refits it
 * to the crop bounds.
 */
package com.evbetor.app.ui.accountcenter.userinfo;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class RotateScrollListener implements HorizontalProgressWheelView.ScrollingListener {
    public final ImageUCopActivity activity;

    public RotateScrollListener(ImageUCopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(float delta, float totalDistance) {
        // Rotation grows in step with the drag, so a delta of 84 rotates by 2.
        activity.cropImageView.postRotate(delta / 42.0f);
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
