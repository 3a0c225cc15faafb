/*
 * Turns the direct children into a single-choice group. After inflation each child gets an id,
 * generated if it has none, and this layout as its click listener. A click on a Checkable child
 * goes to setChecked, which checks that child, unchecks the previous one and notifies the
 * listener. Each click is also passed to the SensorsData tracking helper.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.widget.OnCheckedChangeListener;

public class RadioGroupLayout extends LinearLayout implements View.OnClickListener {
    /**
     * NO_ID means nothing is checked; this value changes only through setChecked.
     */
    public int checkedId = View.NO_ID;

    public OnCheckedChangeListener checkedChangeListener;

    public RadioGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof Checkable) {
            setChecked(v.getId());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {

            View view = getChildAt(i);
            int viewId = view.getId();
            if (viewId == View.NO_ID) {
                // A generated id lets setChecked find the child again with findViewById.
                viewId = View.generateViewId();
                view.setId(viewId);
            }

            view.setOnClickListener(this);
        }
    }

    public void setChecked(int viewId) {

        // Selecting the current child again returns early and does not notify the listener.
        if (viewId == checkedId) {
            return;
        }

        View view = findViewById(viewId);

        // Ids that match no view, or match a non-Checkable view, leave the state unchanged.
        if (view != null && view instanceof Checkable) {
            ((Checkable) view).setChecked(true);
            if (checkedId != View.NO_ID) {
                ((Checkable) findViewById(checkedId)).setChecked(false);
            }
            checkedId = viewId;
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checkedId);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
