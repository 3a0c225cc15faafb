/*
 * Applies a depth effect to ViewPager pages by their position: a page moving off to the left keeps
 * its normal look, while the page on its right is held in place, faded and shrunk, then revealed
 * as the left page slides away. Pages more than one width away on either side are made invisible.
 */
package com.evbetor.app.graphics;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();


        if (position < -1) {

            view.setAlpha(0);

        } else if (position <= 0) {

            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {

            view.setAlpha(1 - position);
            // Shifting by minus position widths cancels the pager's own offset, so this page stays
            // put behind the current one.
            view.setTranslationX(pageWidth * -position);

            // Scale runs from 0.75 at position 1 up to 1 at position 0; at 0.5 it is 0.875.
            float scaleFactor = 0.75f + (1 - Math.abs(position)) * 0.25f;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {

            view.setAlpha(0);
        }
    }
}
