/*
 * Abstract base whose constructor always passes 0 to the DisposingViewModel superclass
 * constructor.
 */
package com.torletor.app.ui.bookstores.fragment;

public abstract class StoreFragmentAdapterBase extends com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel{
    protected StoreFragmentAdapterBase(){
        super(0);
    }
}
