package app.ui.widget;

import elritix.io.component.widget.RadioGroupLayout;

/**
 * Told when the checked child of a RadioGroupLayout changes.
 */
public interface OnCheckedChangeListener {
    void onCheckedChanged(RadioGroupLayout group, int checkedId);
}
