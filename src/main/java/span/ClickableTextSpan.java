package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable stretch of text drawn in its own colour, underlined or not. While pressed it uses
 * pressedColor.
 */
public abstract class ClickableTextSpan extends ClickableSpan {
    private final int normalColor;
    private final int pressedColor;
    private final boolean underline;
    public boolean pressed;

    public ClickableTextSpan(int normalColor, int pressedColor, boolean underline) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.underline = underline;
    }

    @Override
    public abstract void onClick(View view);

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedColor : normalColor);
        ds.setUnderlineText(underline);
    }
}
