/*
 * An AppCompatEditText whose setClearIconVisible rebuilds the compound drawables, and whose focus
 * handling defers to the base class.
 */
package com.evbetor.app.widget;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatEditText;

import com.evbetor.app.util.AppUtils;

public class UnderLineEditText extends AppCompatEditText {

    private void setClearIconVisible(boolean visible) {
        // Indices 0, 1 and 3 are the left, top and bottom drawables, which are kept; the right
        // drawable is always set to null.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AppUtils.dpToPx(1.0F);
        throw null;
    }

    protected UnderLineEditText() {
        super(null);
    }
}
