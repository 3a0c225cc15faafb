/*
 * Draws a title above a subtitle, each centred horizontally, with sizes, colour and spacing taken
 * from styled attributes. onMeasure sizes the view from the wider of the two texts, the two line
 * heights, the spacing and the padding. onDraw repeats those measurements to place each baseline.
 * The one Paint is shared, so its text size is set again before every measurement or draw.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mirotro.academy.R;

public class RewardValueView extends View {

    private Paint paint;
    private CharSequence title;
    private CharSequence subtitle;
    private int titleSize;
    private int subtitleSize;
    private int textColor;
    private int spacing;

    public RewardValueView(Context context) {
        this(context, null);
    }

    public RewardValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index into the styleable array, so each index must match its
        // attribute's position in R.styleable.RewardValueView.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RewardValueView);
        title = array.getText(3);
        subtitle = array.getText(5);
        //默认字体大小
        titleSize = array.getDimensionPixelSize(4,16);
        // The default 16 is taken as raw pixels and is not scaled for density.
        subtitleSize = array.getDimensionPixelSize(6,16);
        textColor = array.getColor(0, Color.BLACK);
        spacing = array.getDimensionPixelSize(2, 0);
        array.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingLeft = getPaddingLeft();
        int paddingBottom = getPaddingBottom();

        //属性尺寸的处理
        paint.setTextSize(titleSize);
        float titleHeight = getTextHeight(paint);
        float titleWidth = measureText(paint, title);
        paint.setTextSize(subtitleSize);
        float subtitleHeight = getTextHeight(paint);
        float subtitleWidth = measureText(paint, subtitle);

        //view宽度的处理
        float contentWidth = Math.max(titleWidth, subtitleWidth);
        int measuredWidth = (int) (paddingLeft + contentWidth+ paddingRight);
        measuredWidth = resolveSize(measuredWidth, widthMeasureSpec);
        //view高度的处理
        float contentHeight = subtitleHeight + titleHeight+spacing;
        int measuredHeight = (int) (paddingTop + contentHeight + paddingBottom);
        measuredHeight = resolveSize(measuredHeight, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x;
        int y;

        //画title
        paint.setColor(textColor);
        paint.setTextSize(titleSize);
        float titleWidth = measureText(paint, title);
        x = (int) ((getMeasuredWidth() - titleWidth) / 2);
        // The baseline sits one ascent below the top padding; ascent is negative, hence the
        // negation.
        y = (int) (getPaddingTop() + -paint.ascent());
        CharSequence tlte = title;
        if (tlte != null) {
            canvas.drawText(tlte, 0, tlte.length(), x, y, paint);
        }
        //画副标题
        y = (int) (getPaddingTop() + spacing + getTextHeight(paint));
        paint.setTextSize(subtitleSize);
        float subTitleWidth = measureText(paint, subtitle);
        x = (int) ((getMeasuredWidth() - subTitleWidth) / 2);
        y = (int) (y - paint.ascent());
        CharSequence subt = subtitle;
        if (subt != null) {
            canvas.drawText(subt, 0, subt.length(), x, y, paint);
        }

    }
    /**
     * 计算指定画笔的文本高度
     * @param paint 画笔
     * @return 字符高度
     */
    float getTextHeight(Paint paint){
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.bottom-metrics.top;
    }

    /**
     * 计算指定画笔的文本宽度
     * @param paint 画笔
     * @param text 文本内容
     * @return 字符宽度
     */
    float measureText(Paint paint, CharSequence text){
        // Null text measures as zero width, so a missing title or subtitle adds nothing to the
        // width and is not drawn.
        if (text==null){
            return 0;
        } else {
            return paint.measureText(text,0,text.length());
        }
    }
}
