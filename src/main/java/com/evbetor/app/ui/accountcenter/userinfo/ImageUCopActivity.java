/*
 * Builds the crop screen in code: a full-screen crop view, a clickable overlay above it and a
 * confirm button at the bottom end. onCreate then reads the compression format, quality, aspect
 * ratio and maximum result size from the intent, each of them optional, and loads the input into
 * the crop view. A missing input or output Uri ends the screen at once with an error result. The
 * crop view starts fully transparent. CropImageListener and CropToolClickListener are given the
 * activity, whose public fields expose these views and settings to them.
 */
package com.evbetor.app.ui.accountcenter.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatar crop screen, opened with UCrop's extras: the picked image under a crop frame, and a
 * confirm button that crops and saves it to the output Uri. The answer goes back under UCrop's
 * extra keys, result code 2 on success.
 */
public class ImageUCopActivity extends AppCompatActivity {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    public GestureCropImageView cropImageView;
    public View uCropView;
    public View blockingView;
    public TextView confirmButton;
    public TextView rotateTextView;
    public TextView scaleTextView;
    public final List<ViewGroup> aspectRatioViews = new ArrayList<>();
    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    public int compressQuality = DEFAULT_COMPRESS_QUALITY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        cropImageView = new GestureCropImageView(this);
        uCropView = cropImageView;
        uCropView.setAlpha(0f);
        root.addView(cropImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blockingView = new View(this);
        // Being clickable, the overlay consumes touches, so gestures do not reach the crop view
        // under it while it is there.
        blockingView.setClickable(true);
        root.addView(blockingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        confirmButton = new TextView(this);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setPadding(48, 32, 48, 32);
        confirmButton.setOnClickListener(new CropToolClickListener(this, 1));
        root.addView(confirmButton, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setContentView(root);

        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        if (formatName != null) {
            // valueOf throws IllegalArgumentException for a name that is not a CompressFormat
            // constant; without the extra, JPEG stays.
            compressFormat = Bitmap.CompressFormat.valueOf(formatName);
        }
        compressQuality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY);
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        // Both parts must be positive. For example, 1 and 1 give 1.0, a square crop. A missing or
        // zero part leaves the view's own ratio and also avoids dividing by zero.
        if (ratioX > 0f && ratioY > 0f) {
            cropImageView.setTargetAspectRatio(ratioX / ratioY);
        }
        int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        // The limits are applied only as a pair, so a single positive size on its own is ignored.
        if (maxX > 0 && maxY > 0) {
            cropImageView.setMaxResultImageSizeX(maxX);
            cropImageView.setMaxResultImageSizeY(maxY);
        }
        cropImageView.setTransformImageListener(new CropImageListener(this));
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Without both Uris nothing can be loaded or saved, so the screen answers with code 96 and
        // returns before setImageUri.
        if (inputUri == null || outputUri == null) {
            setResultError(new NullPointerException("No image to crop"));
            finish();
            return;
        }
        cropImageView.setImageUri(inputUri, outputUri);
    }

    /** Marks the tool with the given view id as the selected one. */
    public void setWidgetState(int id) {
        // Each aspect-ratio view is updated, so only views whose id matches end up selected; an id
        // that matches none deselects them all.
        for (ViewGroup view : aspectRatioViews) {
            view.setSelected(view.getId() == id);
        }
    }

    /** The screen's answer when cropping failed: result code 96 with the error under UCrop's key. */
    public void setResultError(Throwable throwable) {
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }
}
