// Stands for MagicIndicator (not served): SimplePagerTitleView, a one-line title that takes the
// selected colour (field a) when selected and the normal colour (field b) otherwise. e() / g()
// are the shrunk onSelected / onDeselected, d() / a(float) the shrunk onEnter / onLeave; the
// readable TitleView methods (the app's copy of the title interface) call them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import ui.indicator.TitleView;

public class SimplePagerTitleView extends TextView implements TitleView {
    public int a;
    public int b;
    private float normalSize;
    private float selectedSize;

    public SimplePagerTitleView(Context context) {
        this(context, null);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Truncates 10 dp to whole pixels, while MagicIndicator's own title view pads with
        // UIUtil.dip2px, which adds 0.5 before the cast to round it. At density 1.75, this stub
        // pads 17 px and the library 18 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** onLeave. */
    public void a(float leavePercent) {
    }

    /** onEnter. */
    public void d(float enterPercent) {
    }

    /** onSelected. */
    public void e() {
        setTextColor(a);
    }

    /** onDeselected. */
    public void g() {
        setTextColor(b);
    }

    @Override
    public void onSelected() {
        e();
    }

    @Override
    public void onDeselected() {
        g();
    }

    @Override
    public void onEnter(float enterPercent) {
        d(enterPercent);
    }

    @Override
    public void onLeave(float leavePercent) {
        a(leavePercent);
    }

    @Override
    public int getContentLeft() {
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2 - (metrics.bottom - metrics.top) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2 + (metrics.bottom - metrics.top) / 2);
    }

    private int textWidth() {
        Rect bound = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return bound.width();
    }

    public int getSelectedColor() {
        return a;
    }

    public void setSelectedColor(int selectedColor) {
        a = selectedColor;
    }

    public int getNormalColor() {
        return b;
    }

    public void setNormalColor(int normalColor) {
        b = normalColor;
    }

    public float getNormalSize() {
        return normalSize;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public float getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }
}
