package com.evbetor.app.ui.bookrecommend.boutique;

import com.bumptech.glide.load.engine.bitmap_recycle.a_2;

/**
 * Always passes 0 to the superclass constructor, so subclasses cannot choose another value.
 */
public abstract class BoutiqueBitmapPool extends a_2 {
    protected BoutiqueBitmapPool() {
        super(0);
    }
}
