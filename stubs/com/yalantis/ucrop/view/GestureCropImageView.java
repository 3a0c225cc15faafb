// Stands for uCrop (not usable: old support appcompat): GestureCropImageView, the crop view. A
// crop frame of targetAspectRatio sits centred in the view; the image is dragged, pinched and
// rotated under it, always refitted to cover the frame, and cropAndSaveImage writes what the
// frame covers (at most the max result size) to the output Uri. Written from the app's callers.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    private static final float MAX_SCALE_MULTIPLIER = 10f;

    private final RectF cropRect = new RectF();
    private float targetAspectRatio = 1f;
    private float minScale = 1f;
    private float maxScale = MAX_SCALE_MULTIPLIER;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private Uri outputUri;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(minScale, Math.min(maxScale, getCurrentScale() * detector.getScaleFactor()));
                postScale(target / getCurrentScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public void setImageUri(Uri inputUri, Uri outputUri) {
        this.outputUri = outputUri;
        setImageUri(inputUri);
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        // uCrop treats 0 as "use the source image's own aspect ratio". Here 0 or any negative
        // value gives a square frame instead.
        this.targetAspectRatio = targetAspectRatio <= 0 ? 1f : targetAspectRatio;
        updateCropRect();
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) updateCropRect();
    }

    /**
     * In uCrop the frame comes from its overlay view through setCropRect. Here the view works it
     * out itself: the largest rectangle of the target ratio that fits inside the padding, centred.
     */
    private void updateCropRect() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float frameWidth = width;
        float frameHeight = width / targetAspectRatio;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * targetAspectRatio;
        }
        float l = getPaddingLeft() + (width - frameWidth) / 2f;
        float t = getPaddingTop() + (height - frameHeight) / 2f;
        cropRect.set(l, t, l + frameWidth, t + frameHeight);
        if (mBitmap != null) onImageLaidOut();
    }

    /** Fits the image to cover the crop frame, centred, and sets the scale limits from that. */
    @Override
    protected void onImageLaidOut() {
        if (mBitmap == null || cropRect.isEmpty()) return;
        float scale = Math.max(cropRect.width() / mBitmap.getWidth(), cropRect.height() / mBitmap.getHeight());
        minScale = scale;
        maxScale = scale * MAX_SCALE_MULTIPLIER;
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postScale(scale, scale);
        mCurrentImageMatrix.postTranslate(cropRect.centerX() - mBitmap.getWidth() * scale / 2f,
                cropRect.centerY() - mBitmap.getHeight() * scale / 2f);
        setImageMatrix(mCurrentImageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // uCrop's view also takes a two-finger rotate and a double-tap zoom. Here only pinch and
        // drag are handled, and the refit on release happens at once instead of being animated.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) cancelAllAnimations();
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) setImageToWrapCropBounds();
        return true;
    }

    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
    }

    public void zoomInImage(float scale) {
        zoomTo(Math.min(scale, maxScale));
    }

    public void zoomOutImage(float scale) {
        zoomTo(Math.max(scale, minScale));
    }

    private void zoomTo(float scale) {
        float current = getCurrentScale();
        if (current == 0) return;
        postScale(scale / current, cropRect.centerX(), cropRect.centerY());
    }

    /** Changes are applied at once here (no running animations), so there is nothing to stop. */
    public void cancelAllAnimations() {
    }

    /** Scales up and moves the image until it covers the whole crop frame. */
    public void setImageToWrapCropBounds() {
        if (mBitmap == null || cropRect.isEmpty()) return;
        RectF image = imageBoundsInFrameSpace();
        float need = Math.max(cropRect.width() / image.width(), cropRect.height() / image.height());
        if (need > 1f) {
            postScale(need, cropRect.centerX(), cropRect.centerY());
            image = imageBoundsInFrameSpace();
        }
        float dx = 0;
        float dy = 0;
        if (image.left > cropRect.left) dx = cropRect.left - image.left;
        else if (image.right < cropRect.right) dx = cropRect.right - image.right;
        if (image.top > cropRect.top) dy = cropRect.top - image.top;
        else if (image.bottom < cropRect.bottom) dy = cropRect.bottom - image.bottom;
        if (dx != 0 || dy != 0) {
            // Moves are measured with the rotation undone, then turned back into view space.
            Matrix rotate = new Matrix();
            rotate.setRotate(-getCurrentAngle());
            float[] delta = {dx, dy};
            rotate.mapVectors(delta);
            postTranslate(delta[0], delta[1]);
        }
    }

    /** The image's bounds with the current rotation undone around the frame centre. */
    private RectF imageBoundsInFrameSpace() {
        Matrix m = new Matrix(mCurrentImageMatrix);
        m.postRotate(-getCurrentAngle(), cropRect.centerX(), cropRect.centerY());
        RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        m.mapRect(bounds);
        return bounds;
    }

    /**
     * uCrop crops on a background task from the source image file and calls back later on the main
     * thread. Here the bitmap that is on screen is drawn and written on the calling thread, and
     * the callback runs before this method returns. The output can therefore hold no more detail
     * than the loaded bitmap.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback callback) {
        cancelAllAnimations();
        setImageToWrapCropBounds();
        try {
            if (mBitmap == null) throw new IllegalStateException("no image loaded");
            if (outputUri == null) throw new IllegalStateException("no output Uri set");
            float scale = getCurrentScale();
            int outWidth = Math.round(cropRect.width() / scale);
            int outHeight = Math.round(cropRect.height() / scale);
            float resize = 1f;
            if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                    && (outWidth > maxResultImageSizeX || outHeight > maxResultImageSizeY)) {
                resize = Math.min((float) maxResultImageSizeX / outWidth, (float) maxResultImageSizeY / outHeight);
            }
            int width = Math.max(1, Math.round(outWidth * resize));
            int height = Math.max(1, Math.round(outHeight * resize));
            // Maps the view onto the output: the crop frame's corner goes to (0, 0), at output size.
            Matrix toOutput = new Matrix(mCurrentImageMatrix);
            toOutput.postTranslate(-cropRect.left, -cropRect.top);
            toOutput.postScale(width / cropRect.width(), height / cropRect.height());
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new android.graphics.Canvas(result).drawBitmap(mBitmap, toOutput, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
            // A file Uri is written as a file, as uCrop's own crop task does.
            try (OutputStream out = "file".equals(outputUri.getScheme()) ? new java.io.FileOutputStream(outputUri.getPath())
                    : getContext().getContentResolver().openOutputStream(outputUri)) {
                result.compress(compressFormat, compressQuality, out);
            }
            Matrix inverse = new Matrix();
            mCurrentImageMatrix.invert(inverse);
            float[] corner = {cropRect.left, cropRect.top};
            inverse.mapPoints(corner);
            if (callback != null) {
                callback.onBitmapCropped(outputUri, Math.round(corner[0]), Math.round(corner[1]), width, height);
            }
        } catch (Exception e) {
            if (callback != null) callback.onCropFailure(e);
        }
    }
}
