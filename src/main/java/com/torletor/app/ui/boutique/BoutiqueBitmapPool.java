/*
 * An abstract subclass whose constructor only passes zero to its parent's constructor.
 */
package com.torletor.app.ui.boutique;

public abstract class BoutiqueBitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel {
    protected BoutiqueBitmapPool() {
        super(0);
    }
}
