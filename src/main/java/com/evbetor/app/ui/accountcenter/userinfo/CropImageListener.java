/*
 * Relays uCrop image-view events to ImageUCopActivity. When the image loads, the crop view fades
 * in and the screen takes input again. A load failure reports the error and closes the activity.
 * Rotate and scale events refresh the angle and zoom labels when those labels exist.
 */
package com.evbetor.app.ui.accountcenter.userinfo;

import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.mirotro.academy.R;
import com.yalantis.ucrop.view.TransformImageView;

import java.util.Locale;

public final class CropImageListener implements TransformImageView.TransformImageListener {
    public final ImageUCopActivity activity;

    public CropImageListener(ImageUCopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete() {
        ImageUCopActivity imageUCopActivity = this.activity;
        // No start() call is needed, because a ViewPropertyAnimator starts by itself on the next
        // frame; the crop view fades to full opacity over 300 ms.
        imageUCopActivity.uCropView.animate().alpha(1.0f).setDuration(300L).
                setInterpolator(new AccelerateInterpolator());
        imageUCopActivity.blockingView.setClickable(false);
        imageUCopActivity.confirmButton.setText(imageUCopActivity.getString(
                R.string.confirm));
    }

    @Override
    public final void onLoadFailure(Exception e) {
        ImageUCopActivity imageUCopActivity = this.activity;
        // The error result is stored before finish(), so it is already set when the activity
        // closes.
        imageUCopActivity.setResultError(e);
        imageUCopActivity.finish();
    }

    @Override
    public final void onRotate(float f) {
        ImageUCopActivity imageUCopActivity = this.activity;
        if (imageUCopActivity.rotateTextView != null) {
            TextView textView = imageUCopActivity.rotateTextView;
            Object[] objArr = {Float.valueOf(f)};
            // Shows one decimal in the default locale, so 12.345 becomes "12.3°", or "12,3°" where
            // a comma is the decimal mark.
            textView.setText(String.format(Locale.getDefault(), "%.1f\u00b0", objArr));
        }
    }

    @Override
    public final void onScale(float f) {
        ImageUCopActivity imageUCopActivity = this.activity;
        if (imageUCopActivity.scaleTextView != null) {
            TextView textView = imageUCopActivity.scaleTextView;
            // Turns the scale factor into a percent, and the int cast truncates, so 1.257 becomes
            // 125 and shows "125%".
            Object[] objArr = {Integer.valueOf((int) (f * 100.0f))};
            textView.setText(String.format(Locale.getDefault(), "%d%%", objArr));
        }
    }
}
