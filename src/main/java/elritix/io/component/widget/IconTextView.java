/*
 * Paints an optional leading icon, one line of text, an optional right-pointing chevron and an
 * optional trailing badge directly on the canvas, with no child views. The constructor reads XML
 * attributes and builds the text paint. onMeasure then fixes iconWidth, iconBounds, badgeBounds
 * and contentBounds, and onDraw reads all four to place each part, so drawing relies on a prior
 * measure pass. setIcon, setBadge, setIconWidth and setText call requestLayout and invalidate. The
 * color filter setters only change the drawables and the filterColor field that the icon and badge
 * share.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.content.ContextCompat;
import resources.ResourceAttrs;

public class IconTextView extends View {

    public final int drawablePadding;
    public final int badgePadding;
    public final boolean showArrow;
    public final Paint textPaint;
    public final int gravity;

    public Drawable icon;
    public Drawable badge;
    public CharSequence text;
    /**
     * When an icon is set, a value of zero or less makes onMeasure derive the width from the text
     * height and store it here, so the derived size is kept until setIconWidth changes it.
     */
    public int iconWidth = 0;
    public final Rect iconBounds;
    public final Rect contentBounds;
    /**
     * Stays empty unless both badge size attributes are positive; in that case onMeasure falls
     * back to the badge's intrinsic size.
     */
    public final Rect badgeBounds;
    // Color.WHITE (-1) means that no filter color has been set
    public int filterColor = Color.WHITE;


    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final TypedArray layoutAttrs = context.obtainStyledAttributes(attrs,
            ResourceAttrs.IconTextView);
        this.icon = layoutAttrs.getDrawable(ResourceAttrs.IconTextView_iconSrc);
        this.badge = layoutAttrs.getDrawable(ResourceAttrs.IconTextView_badgeSrc);
        this.text = layoutAttrs.getText(ResourceAttrs.IconTextView_android_text);
        int textColor = layoutAttrs.getColor(ResourceAttrs.IconTextView_android_textColor,
            Color.BLACK);
        int textSize = layoutAttrs.getDimensionPixelSize(
            ResourceAttrs.IconTextView_android_textSize, dpToPx(14));
        this.gravity = layoutAttrs.getInteger(ResourceAttrs.IconTextView_android_gravity,
            Gravity.START);
        this.drawablePadding = layoutAttrs.getDimensionPixelOffset(
            ResourceAttrs.IconTextView_drawablePadding, dpToPx(8));
        this.badgePadding = layoutAttrs.getDimensionPixelOffset(
            ResourceAttrs.IconTextView_badgePadding, dpToPx(8));
        this.showArrow = layoutAttrs.getBoolean(ResourceAttrs.IconTextView_showArrow, false);
        // getDimension returns a float pixel value that the cast truncates; the -1 default marks
        // the width as unset.
        this.iconWidth = (int) layoutAttrs.getDimension(ResourceAttrs.IconTextView_iconWidth, -1);
        int badgeWidth = layoutAttrs.getDimensionPixelSize(ResourceAttrs.IconTextView_badgeWidth,
            -1);
        int badgeHeight = layoutAttrs.getDimensionPixelSize(ResourceAttrs.IconTextView_badgeHeight,
            -1);
        if (layoutAttrs.hasValue(ResourceAttrs.IconTextView_iconTintColor) && icon != null) {
            int iconTintColor = layoutAttrs.getColor(ResourceAttrs.IconTextView_iconTintColor,
                Color.GRAY);
            // Sets a LightingColorFilter that multiplies by 0 and adds the color, so every pixel
            // takes the tint's RGB while keeping its alpha. The color is also stored in
            // filterColor, which later setIcon and setBadge calls reapply.
            setIconFilterColor(iconTintColor);
        }

        // All attribute reads must come before this recycle.
        layoutAttrs.recycle();

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setColor(textColor);

        this.iconBounds = new Rect();
        this.contentBounds = new Rect();
        this.badgeBounds = new Rect();
        if (badgeWidth > 0 && badgeHeight > 0) {
            badgeBounds.set(0, 0, badgeWidth, badgeHeight);
        }
        // Outline taken from the view bounds for elevation shadows, without clipping the drawn
        // content to it.
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setClipToOutline(false);

    }

    /**
     * Converts dp with the display metrics and rounds to the nearest pixel; at density 2.5, 14 dp
     * gives 35.
     */
    public final int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            getContext().getResources().getDisplayMetrics()));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int saved = canvas.save();

        // Only an exact Gravity.CENTER value matches. The whole content, including arrow and
        // badge, then shifts right by half the unused width: measured 300 with content 200 shifts
        // by 50.
        if (gravity == Gravity.CENTER) {
            int rightWidth = getMeasuredWidth() - contentBounds.width();
            canvas.translate(rightWidth >> 1, 0);
        }
        if (icon != null) {
            final int saved2 = canvas.save();
            icon.setBounds(iconBounds);
            int iconH = iconBounds.height();
            // Centers the icon in the padded height: height 48, paddings 4 and 4 and icon 32 give
            // an offset of 4 below the top padding.
            int offsetY =
                (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - iconH) / 2;
            canvas.translate(getPaddingLeft(), getPaddingTop() + offsetY);
            icon.draw(canvas);
            canvas.restoreToCount(saved2);
        }

        final Paint tPaint = this.textPaint;
        final Paint.FontMetricsInt metrics = tPaint.getFontMetricsInt();
        final int textH = metrics.bottom - metrics.top;

        // Text starts after the icon column and drawablePadding, both measured from the left
        // padding.
        final int textX = getPaddingLeft() + drawablePadding + this.iconWidth;
        // Baseline that centers the text box vertically: height 48, top -20, bottom 5 and descent
        // 4 give 24 + 12 - 4 = 32.
        int centerY =
            (getMeasuredHeight() >> 1) + (textH >> 1) - Math.abs(metrics.descent);
        canvas.drawText(text, 0, text.length(), textX, centerY, tPaint);

        if (this.showArrow) {
            // two strokes forming a chevron near the right edge
            tPaint.setStrokeWidth(2);
            // Both strokes start at an apex 20 dp from the right edge at mid-height and reach left
            // by an eighth of the height, to 3/8 and 5/8 of it. A 48 px view gets arms from y 24
            // to 18 and 30. The stroke width stays set on the shared text paint.
            canvas.drawLine(getMeasuredWidth() - dpToPx(20), getMeasuredHeight() >> 1,
                getMeasuredWidth() - dpToPx(20) - getMeasuredHeight() / 8,
                getMeasuredHeight() * 3 >> 3, tPaint);
            canvas.drawLine(getMeasuredWidth() - dpToPx(20), getMeasuredHeight() >> 1,
                getMeasuredWidth() - dpToPx(20) - getMeasuredHeight() / 8,
                getMeasuredHeight() * 5 >> 3, tPaint);
        }

        if (badge != null) {
            final int saved3 = canvas.save();
            badge.setBounds(badgeBounds);
            int badgeW = badgeBounds.width();
            int badgeH = badgeBounds.height();
            // Right-aligns the badge inside the right padding plus badgePadding, then centers it
            // vertically as the icon is.
            int offsetX = getMeasuredWidth() - getPaddingRight() - this.badgePadding - badgeW;
            int offsetY =
                (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - badgeH) / 2;
            canvas.translate(offsetX, getPaddingTop() + offsetY);
            badge.draw(canvas);
            canvas.restoreToCount(saved3);
        }

        // Undoes the centering translate so it does not carry over to later drawing on this
        // canvas.
        canvas.restoreToCount(saved);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        Paint tPaint = this.textPaint;
        Paint.FontMetricsInt metrics = tPaint.getFontMetricsInt();
        // Sizes the icon from the text height plus 4 dp above and below, minus the bottom padding.
        // Text height 25, 4 dp = 10 px and bottom padding 8 give 37. The result is stored, so
        // later passes skip this.
        if (icon != null && iconWidth <= 0) {
            int h = metrics.bottom - metrics.top;
            h = Math.abs(h);
            iconWidth = h + dpToPx(4) * 2 - paddingBottom;
        }
        // Square bounds that onDraw hands to the icon.
        iconBounds.set(0, 0, iconWidth, iconWidth);

        float size = iconWidth + paddingLeft + paddingRight;
        float textWidth = tPaint.measureText(text, 0, text.length());
        // Width sums the text, icon, horizontal padding and drawablePadding. Next comes the badge
        // width plus badgePadding, and badgePadding is counted even without a badge.
        int contentW = (int) (textWidth + size) + drawablePadding;
        final Rect badgeBounds = this.badgeBounds;
        // Intrinsic size is used only when no explicit badge size was given; once set, it is kept
        // for later passes.
        if (badgeBounds.isEmpty() && this.badge != null) {
            int width = this.badge.getIntrinsicWidth();
            int height = this.badge.getIntrinsicHeight();
            badgeBounds.set(0, 0, width, height);
        }
        contentW += badgeBounds.width() + this.badgePadding;
        // The height is the icon size, or the text height when no icon width is set, plus the
        // vertical padding.
        int contentH = (iconWidth > 0 ? iconWidth : Math.abs(metrics.bottom - metrics.top))
            + paddingTop + paddingBottom;
        contentBounds.set(0, 0, contentW, contentH);
        // resolveSize uses an exact spec as given, caps the content size at an AT_MOST limit, and
        // otherwise returns the content size.
        setMeasuredDimension(
            View.resolveSize(contentW, widthMeasureSpec),
            View.resolveSize(contentH, heightMeasureSpec));
    }

    /**
     * A zero resource id is ignored. Other ids go through setIcon(Drawable), so the stored filter
     * color is applied.
     */
    public void setIcon(int iconId) {
        if (iconId != 0) {
            Drawable iconDrawable = ContextCompat.getDrawable(getContext(), iconId);
            setIcon(iconDrawable);
        }
    }

    public void setBadge(int iconId) {
        if (iconId != 0) {
            Drawable badgeDrawable = ContextCompat.getDrawable(getContext(), iconId);
            this.badge = badgeDrawable;
            // filterColor is shared with the icon setters, so the last color set for either part
            // is the one applied here.
            if (filterColor != Color.WHITE) {
                badge.setColorFilter(new LightingColorFilter(0, filterColor));
            }
            requestLayout();
            invalidate();
        }
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (filterColor != Color.WHITE) {
            icon.setColorFilter(new LightingColorFilter(0, filterColor));
        }
        requestLayout();
        invalidate();
    }

    /**
     * Both filter setters write the same filterColor. Passing Color.WHITE still filters the
     * current drawable, but later setIcon and setBadge calls then apply no filter.
     */
    public void setBadgeFilterColor(int color) {
        if (this.badge != null) {
            badge.setColorFilter(new LightingColorFilter(0, color));
        }
        this.filterColor = color;
    }

    public void setIconFilterColor(int color) {
        if (this.icon != null) {
            icon.setColorFilter(new LightingColorFilter(0, color));
        }
        this.filterColor = color;
    }

    public void setIconTintColor(int color) {
        if (this.icon != null) {
            // SRC_IN keeps the drawable's alpha and replaces its colors. filterColor is not
            // updated, so a drawable passed to a later setIcon does not get this tint.
            icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Zero or negative values make the next measure derive the width from the text, if an icon is
     * set.
     */
    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        requestLayout();
        invalidate();
    }

    /**
     * Layout is requested because the measured width includes the text width.
     */
    public void setText(CharSequence text) {
        this.text = text;
        requestLayout();
        invalidate();
    }


}
