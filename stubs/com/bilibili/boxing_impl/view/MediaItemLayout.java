// Stands for Boxing (not served): MediaItemLayout, a picker grid cell whose checked state dims
// it and marks it selected.
package com.bilibili.boxing_impl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaItemLayout extends FrameLayout {
    private boolean checked;

    public MediaItemLayout(Context context) {
        this(context, null);
    }

    public MediaItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        setAlpha(checked ? 0.6f : 1f);
    }

    public boolean isChecked() {
        return checked;
    }
}
