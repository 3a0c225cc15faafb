/*
 * Handles clicks on the crop screen's tool controls for ImageUCopActivity. The action code fixed
 * at construction picks one of five branches, and most of them act on the activity's
 * cropImageView. Every branch ends by passing the click to SensorsDataAutoTrackHelper.
 */
package com.evbetor.app.ui.accountcenter.userinfo;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

import app.util4.DispatchAdapter;

// action: 0 = widget state, 1 = crop and save, 2 = aspect ratio, 3 = reset rotation, otherwise rotate by 90 degrees
public final class CropToolClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of each listener; any value other than 0 to 3 falls into the 90-degree
     * rotation branch.
     */
    public final int action;
    public final ImageUCopActivity activity;

    public CropToolClickListener(ImageUCopActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // A click on a control that is already selected skips setWidgetState and only
                // reports the click.
                if (!v.isSelected()) {
                    int id = v.getId();
                    Bitmap.CompressFormat compressFormat = ImageUCopActivity.DEFAULT_COMPRESS_FORMAT;
                    activity.setWidgetState(id);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }

            case 1: {
                // Makes blockingView clickable, the reverse of what
                // CropImageListener.onLoadComplete sets, then refreshes the options menu and
                // starts the save with the activity's compress format and quality.
                activity.blockingView.setClickable(true);
                activity.supportInvalidateOptionsMenu();
                activity.cropImageView.cropAndSaveImage(activity.compressFormat, activity.compressQuality, new DispatchAdapter(activity, 25));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }

            case 2:
                // v must be a ViewGroup whose first child is an AspectRatioTextView, or the casts
                // throw; isSelected is read here, before the loop below changes the selection.
                activity.cropImageView.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) v).getChildAt(0)).getAspectRatio(v.isSelected()));
                activity.cropImageView.setImageToWrapCropBounds();
                if (!v.isSelected()) {
                    // Runs only when the tapped view was not already selected: that view becomes
                    // selected and every other entry in aspectRatioViews becomes unselected.
                    Iterator<ViewGroup> it = activity.aspectRatioViews.iterator();
                    while (it.hasNext()) {
                        ViewGroup next = it.next();
                        next.setSelected(next == v);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;

            case 3: {
                float currentAngle = activity.cropImageView.getCurrentAngle();
                // Rotating by the negative of the current angle brings it back to zero, so an
                // angle of 37.5 leads to postRotate(-37.5).
                activity.cropImageView.postRotate(-currentAngle);
                activity.cropImageView.setImageToWrapCropBounds();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }

            default: {
                // Each click adds a fixed quarter turn; as in the other geometry branches,
                // setImageToWrapCropBounds follows so the image is refitted to the crop frame.
                activity.cropImageView.postRotate(90);
                activity.cropImageView.setImageToWrapCropBounds();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
        }
    }
}
