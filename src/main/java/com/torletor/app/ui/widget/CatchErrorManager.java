/*
 * GridLayoutManager subclass whose only change is in onLayoutChildren; the constructor passes the
 * XML attributes and style values straight through to the base class.
 */
package com.torletor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CatchErrorManager extends GridLayoutManager {
    public CatchErrorManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    // Logs and ignores index errors raised during layout
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Printed to standard error only; the layout pass is not retried.
            e.printStackTrace();
        }
    }
}
