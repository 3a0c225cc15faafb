/*
 * Custom view that draws text with a StaticLayout and collapses it to the line limit read from
 * attributes, with an expand/collapse toggle. onMeasure calls updateLayout whenever the width
 * changes or maxLines differs from the layout's line count. updateLayout builds the full text and,
 * if it is too long and collapsed, rebuilds it cut at the end of the last allowed line. It also
 * shows or hides the views in visibleViews to match. toggleExpanded switches maxLines between
 * unlimited and the collapsed limit, flips expanded and reports the new state to a
 * BookDetailIntroItem.
 */
package elritix.io.component.widget;

import app.dispatch2.MultiDispatcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailIntroItem;

import java.util.HashSet;

import app.ui.widget.ToggleListener;

public class ExpandableTextView extends View {

    public final TextPaint textPaint;
    public CharSequence text;
    public StaticLayout layout;

    public int maxLines;
    public int lineCount;
    public final int collapsedMaxLines;
    public boolean expanded = false;
    public int visibleEnd;
    public ToggleListener toggleListener;
    public final HashSet visibleViews = new HashSet();

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                res.ResourceAttrs.ExpandableTextView);
        int textColor = a.getColor(res.ResourceAttrs.ExpandableTextView_android_textColor, Color.BLACK);
        // getDimensionPixelSize takes its default in pixels, so this is 16 px, not 16 sp.
        int textSize = a.getDimensionPixelSize(res.ResourceAttrs.ExpandableTextView_android_textSize, 16);
        // Without the attribute, maxLines is unlimited. The value is also kept as
        // collapsedMaxLines, the limit restored on collapse.
        maxLines = a.getInt(res.ResourceAttrs.ExpandableTextView_android_maxLines, Integer.MAX_VALUE);
        collapsedMaxLines = maxLines;
        text = a.getText(res.ResourceAttrs.ExpandableTextView_android_text);
        if (text != null) {
            visibleEnd = text.length();
        }
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        a.recycle();
    }

    /**
     * Despite its name, a true second argument builds the shortened layout, covering only text[0,
     * visibleEnd) and asking for end truncation at width. False builds the whole text.
     */
    public final StaticLayout buildLayout(int width, boolean asExpanded) {
        if (asExpanded) {
            // Truncated to the end of the last visible collapsed line
            return new StaticLayout(this.text, 0, this.visibleEnd, this.textPaint,
                    width, Layout.Alignment.ALIGN_NORMAL, 1.5F, 0.0F,
                    false, TextUtils.TruncateAt.END, width);
        }
        // Both layouts use a 1.5 line spacing multiplier, so heights match between the two forms.
        return new StaticLayout(this.text, 0, this.text.length(), this.textPaint,
                width, Layout.Alignment.ALIGN_NORMAL, 1.5F, 0.0F, false);
    }

    public final void updateLayout(int width) {

        // With null or empty text, layout stays null after setText, and visibleViews are not
        // touched.
        if (text != null && text.length() != 0) {
            layout = buildLayout(width, false);
            lineCount = layout.getLineCount();
            // For example, with a limit of 3 and text that wraps to 5 lines while collapsed,
            // visibleEnd becomes the offset ending line index 2. The layout is rebuilt to that
            // point and the extra views are shown.
            if (lineCount > collapsedMaxLines) {
                if (!expanded) {
                    visibleEnd = layout.getLineVisibleEnd(maxLines - 1);
                    layout = buildLayout(width, true);
                    for (Object visibleView : visibleViews) {
                        final View view = (View) visibleView;
                        view.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }

            // Reached when the text fits or is expanded. INVISIBLE hides the views but keeps their
            // space.
            for (Object visibleView : visibleViews) {
                final View view = (View) visibleView;
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * setMaxLines only requests layout, so the measure pass runs after expanded flips below and
     * sees the new state.
     */
    public final void toggleExpanded() {
        if (!expanded) {
            setMaxLines(Integer.MAX_VALUE);
            if (toggleListener != null) {
                // The listener must be a MultiDispatcher whose target is a BookDetailIntroItem, or
                // these casts throw ClassCastException.
                BookDetailIntroItem.setExpanded((BookDetailIntroItem) ((MultiDispatcher) toggleListener).getTarget(), true);
            }
        } else {
            setMaxLines(collapsedMaxLines);
            if (toggleListener != null) {
                BookDetailIntroItem.setExpanded((BookDetailIntroItem) ((MultiDispatcher) toggleListener).getTarget(), false);
            }
        }
        expanded = !expanded;
    }

    public int getTextLineCount() {
        return this.lineCount;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // layout is null before the first measure and after setText until the next measure.
        if (layout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int suggestedWidth = widthSize - (getPaddingLeft() + getPaddingRight());
        // While expanded, maxLines is Integer.MAX_VALUE, which no line count equals, so every
        // measure pass rebuilds the layout.
        if (layout == null) {
            updateLayout(suggestedWidth);
        } else if (layout.getWidth() != suggestedWidth || maxLines != layout.getLineCount()) {
            updateLayout(suggestedWidth);
        }

        int width;
        int height;
        if (layout == null) {
            // With no text, the width comes from the spec, and the height is only the padding
            // resolved against its spec.
            width = View.resolveSize(widthSize, widthMeasureSpec);
            height = View.resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        } else {
            width = layout.getWidth() + getPaddingLeft() + getPaddingRight();
            height = layout.getHeight() + getPaddingTop() + getPaddingBottom();
            // resolveSize keeps the content size under UNSPECIFIED, caps it under AT_MOST and
            // replaces it under EXACTLY.
            width = View.resolveSize(width, widthMeasureSpec);
            height = View.resolveSize(height, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
        // postInvalidate queues the redraw for the UI thread, so this setter works off that thread
        // too.
        postInvalidate();
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (text != null) {
            visibleEnd = text.length();
        }

        if (this.layout != null) {
            // Dropping the layout makes the next onMeasure rebuild it with the reset visibleEnd.
            layout = null;
        }
        requestLayout();
        invalidate();
    }
    public void setToggleListener(ToggleListener listener) {
        toggleListener = listener;
    }
}
