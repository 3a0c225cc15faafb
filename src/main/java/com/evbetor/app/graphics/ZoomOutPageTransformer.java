/*
 * Shrinks and fades ViewPager pages as they move off centre, never below 85% scale or 50% opacity,
 * and shifts them horizontally toward the centre to close the gap that shrinking leaves. Pages
 * more than one width away are hidden.
 */
package com.evbetor.app.graphics;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            view.setAlpha(0);

        } else if (position <= 1) {

            // Scale bottoms out at MIN_SCALE: position 0.1 gives 0.9, while 0.5 or beyond gives
            // 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Maps scale 0.85 to 1 linearly onto alpha 0.5 to 1, so a scale of 0.925 gives alpha
            // 0.75.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else {

            view.setAlpha(0);

        }
    }

}
