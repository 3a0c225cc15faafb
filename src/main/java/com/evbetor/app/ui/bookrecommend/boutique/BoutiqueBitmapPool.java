/*
 * Abstract base with no members of its own that only passes 0 to the DisposingViewModel
 * constructor.
 */
package com.evbetor.app.ui.bookrecommend.boutique;

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel;

public abstract class BoutiqueBitmapPool extends DisposingViewModel {
    protected BoutiqueBitmapPool() {
        super(0);
    }
}
