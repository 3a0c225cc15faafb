// Stands for uCrop (not usable: old support appcompat): TransformImageView, an ImageView that
// shows a bitmap loaded from a Uri through one matrix (scale, rotation, translation) and reports
// loading, scale and rotation to its TransformImageListener.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class TransformImageView extends ImageView {
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected TransformImageListener mTransformImageListener;
    protected Bitmap mBitmap;
    private final float[] values = new float[9];

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /** Loads the image; the view must be laid out (width and height known) by then. */
    public void setImageUri(Uri imageUri) {
        // The image is decoded here, at once, on the calling thread, at full size and without EXIF
        // rotation, and onImageLaidOut runs right after; uCrop instead loads in the background
        // with downsampling and EXIF rotation, and calls onImageLaidOut from onLayout.
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IllegalStateException("can't decode " + imageUri);
            mBitmap = bitmap;
            setImageBitmap(bitmap);
            onImageLaidOut();
            if (mTransformImageListener != null) mTransformImageListener.onLoadComplete();
        } catch (Exception e) {
            if (mTransformImageListener != null) mTransformImageListener.onLoadFailure(e);
        }
    }

    protected void onImageLaidOut() {
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(values);
        return (float) -(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale == 0) return;
        mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.onScale(getCurrentScale());
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle == 0) return;
        mCurrentImageMatrix.postRotate(deltaAngle, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.onRotate(getCurrentAngle());
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX == 0 && deltaY == 0) return;
        mCurrentImageMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(mCurrentImageMatrix);
    }
}
