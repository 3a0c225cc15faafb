/*
 * Glide bitmap transformation with two modes chosen by the constructor. The no-argument
 * constructor makes images grayscale. The int constructor center-crops to the requested size and
 * rounds the corners. transform switches on mode: mode 0 rebuilds every pixel by hand, and any
 * other mode paints the cropped source through a bitmap shader.
 */
package com.torletor.app.ui.actioncenter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;


import java.security.MessageDigest;


public final class ImageFilterTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * Static, so each construction with a radius overwrites this shared value; each instance
     * draws with its own radius.
     */
    public static float cornerRadius;
    private float radius;
    // 0: grayscale, 1: rounded corners
    public final int mode;

    public ImageFilterTransformation() {
        this.mode = 0;
    }

    public ImageFilterTransformation(int i) {
        this.mode = 1;
        // The argument is in dp and is scaled by the system display density, so 8 at density 2.0
        // gives a 16-pixel radius.
        cornerRadius = i * android.content.res.Resources.getSystem().getDisplayMetrics().density;
        radius = cornerRadius;
    }

    private void updateGrayscaleDiskCacheKey(MessageDigest messageDigest) {
    }

    private void updateRoundedDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        switch (mode) {
            case 0: {
                int width = toTransform.getWidth();
                int height = toTransform.getHeight();
                // The buffer holds width times height ints, so a 1000x1000 image needs four
                // million bytes here before the new bitmap is created.
                int[] pixels = new int[width * height];
                toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int index = width * y + x;
                        int color = pixels[index];
                        // luminance: 0.3 R + 0.59 G + 0.11 B
                        int gray = (int) ((color & 0xff) * 0.11
                                + (((color & 0xff00) >> 8) * 0.59 + ((color & 0xff0000) >> 16) * 0.3));
                        // Packs the single gray value into the red, green and blue bytes with full
                        // alpha; for example 0xFF804020 gives 32*0.11 + 64*0.59 + 128*0.3 = 79.68,
                        // truncated to 79, so the pixel becomes 0xFF4F4F4F.
                        pixels[index] = gray | (gray << 16 | 0xff000000 | gray << 8);
                    }
                }
                // RGB_565 stores no alpha, so the opaque gray pixels are kept at 5 to 6 bits per
                // channel.
                Bitmap grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                grayBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return ThumbnailUtils.extractThumbnail(grayBitmap, width, height);
            }
            default: {
                // The source is cropped to the target size first, so the radius applies to the
                // output dimensions.
                Bitmap source = com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
                Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                // CLAMP tiling never repeats the source, because the rounded rectangle covers
                // exactly the source bounds.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                canvas.drawRoundRect(new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight()), radius, radius, paint);
                // Repaints everything from y = 100 down as a plain rectangle, so the bottom
                // corners come out square and only the top corners stay rounded, provided the
                // bitmap is taller than 100 pixels plus the radius.
                canvas.drawRect(new RectF(0.0f, 100.0f, source.getWidth(), source.getHeight()), paint);
                return result;
            }
        }
    }
}
