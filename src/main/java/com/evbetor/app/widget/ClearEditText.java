/*
 * An EditText that shows a clear icon as its right compound drawable while it is focused and holds
 * text, and empties itself when a release lands on that icon. It listens to its own focus and text
 * changes to keep the icon in step. It replaces only the right drawable and keeps the other three.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mirotro.academy.R;

public class ClearEditText
extends EditText
implements View.OnFocusChangeListener,
TextWatcher {
    public Drawable clearDrawable;
    public boolean focused;

    public ClearEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 16842862);
        // Uses a right drawable given in the layout if there is one, else the delete selector; the
        // bounds are set because setCompoundDrawables does not size drawables itself.
        this.clearDrawable = this.getCompoundDrawables()[2];
        if (this.clearDrawable == null) {
            this.clearDrawable = this.getResources().getDrawable(R.drawable.clearedt_delete_selector);
        }
        Drawable drawable = this.clearDrawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        this.setClearIconVisible(false);
        this.setOnFocusChangeListener((View.OnFocusChangeListener)this);
        this.addTextChangedListener((TextWatcher)this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable drawable = visible ? this.clearDrawable : null;
        this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], drawable, this.getCompoundDrawables()[3]);
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onFocusChange(View view, boolean hasFocus) {
        boolean hasText;
        this.focused = hasFocus;
        if (hasFocus) {
            // Gaining focus shows the icon only if text is already present; losing focus always
            // hides it.
            hasText = this.getText().length() > 0;
            this.setClearIconVisible(hasText);
            return;
        }
        this.setClearIconVisible(false);
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (this.focused) {
            // Each change made while focused reloads the selector, so an icon supplied by the
            // layout is replaced after the first edit.
            this.clearDrawable = this.getResources().getDrawable(R.drawable.clearedt_delete_selector);
            Drawable drawable = this.clearDrawable;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
            boolean hasText = charSequence.length() > 0;
            this.setClearIconVisible(hasText);
        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        Drawable drawable = this.getCompoundDrawables()[2];
        // A tap released over the clear icon empties the field
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && drawable != null && motionEvent.getX() > (float)(this.getWidth() - this.getTotalPaddingRight()) && motionEvent.getX() < (float)(this.getWidth() - this.getPaddingRight())) {
            // E.g. width 500, right padding 20 and a 40-pixel icon with no drawable padding give a
            // hit zone between x 440 and 480. Clearing fires onTextChanged, which hides the icon
            // while the field is focused.
            this.setText("");
        }
        return super.onTouchEvent(motionEvent);
    }
}
