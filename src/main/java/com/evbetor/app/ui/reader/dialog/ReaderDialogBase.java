/*
 * Abstract base that passes zero to the DisposingViewModel constructor and adds no behaviour of
 * its own.
 */
package com.evbetor.app.ui.reader.dialog;

public abstract class ReaderDialogBase extends com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel {
    protected ReaderDialogBase() {
        super(0);
    }
}
