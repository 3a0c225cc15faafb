package com.evbetor.app.ui.reader.dialog;

public abstract class ReaderDialogBase extends com.bumptech.glide.load.engine.bitmap_recycle.a_2 {
    protected ReaderDialogBase() {
        // Always passes 0 to the superclass, so subclasses cannot choose another value.
        super(0);
    }
}
