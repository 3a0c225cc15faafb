/*
 * A single-line, centred tab title that changes weight, colour and size when it is selected or
 * deselected. Through TitleView it reports the bounds of its text. Left and right come from the
 * measured text width centred in the view, in parent coordinates, and top and bottom come from the
 * font height centred on the view's height. The fractional enter and leave calls do nothing, so
 * the change happens only at selection.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;

import ui.indicator.TitleView;

public class BoldPagerTitleView
extends AppCompatTextView
implements TitleView {
    /**
     * Always true, as the only constructor sets it.
     */
    public final boolean bold;
    public int normalColor;
    public float normalSize = 0.0f;
    public int selectedColor;
    public float selectedSize = 0.0f;

    public BoldPagerTitleView(Context context) {
        super(context, null);
        this.bold = true;
        this.setGravity(Gravity.CENTER);
        int padding = androidx.databinding.DpConverter.f(context, 10.0);
        this.setPadding(padding, 0, padding, 0);
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
        // E.g. a height of 100 and a font 40 tall give a bottom of 70 and a top of 30; the half
        // height uses integer division.
        return (int)((fontMetrics.bottom - fontMetrics.top) / 2.0f + (float)(this.getHeight() / 2));
    }

    @Override
    public int getContentLeft() {
        Rect rect = new Rect();
        this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), rect);
        int width = rect.width();
        // E.g. left 200, width 120 and text 60 wide give 230 here and 290 for the right edge.
        return this.getLeft() + this.getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentRight() {
        Rect rect = new Rect();
        this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), rect);
        int width = rect.width();
        return this.getLeft() + this.getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
        return (int)((float)(this.getHeight() / 2) - (fontMetrics.bottom - fontMetrics.top) / 2.0f);
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    @Override
    public void onDeselected() {
        this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // A size of 0 keeps the current size, given in pixels (unit 0); any other size is read as
        // sp (unit 2). Selection follows the same rule.
        float size = this.normalSize == 0.0f ? this.getTextSize() : this.normalSize;
        this.setTextSize(this.normalSize == 0.0f ? 0 : 2, size);
        this.setTextColor(this.normalColor);
    }

    @Override
    public void onEnter(float fraction) {
    }

    @Override
    public void onLeave(float fraction) {
    }

    @Override
    public void onSelected() {
        if (this.bold) {
            this.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            this.getPaint().setTypeface(Typeface.DEFAULT);
        }
        float size = this.selectedSize == 0.0f ? this.getTextSize() : this.selectedSize;
        this.setTextSize(this.selectedSize == 0.0f ? 0 : 2, size);
        this.setTextColor(this.selectedColor);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
