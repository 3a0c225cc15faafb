// Stands for MagicIndicator (not served): MagicIndicator, the FrameLayout that hosts a navigator
// (field a, the shrunk name the app reads) and passes page events to it; a(position) is the
// shrunk onPageSelected.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    public IPagerNavigator a;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(int position) {
        if (a != null) a.onPageSelected(position);
    }

    public IPagerNavigator getNavigator() {
        return a;
    }

    public void setNavigator(IPagerNavigator navigator) {
        if (a == navigator) return;
        if (a != null) a.onDetachFromMagicIndicator();
        a = navigator;
        removeAllViews();
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }
}
