/*
 * Declares what a dialog holder offers: listeners, an ActionDetail item, a tag, and control over
 * show, dismiss and touch-outside cancelling; BaseDialogManager leaves the three setters to its
 * subclasses.
 */
package com.evbetor.app.view.manager;

import com.evbetor.app.ExitClickListener;
import com.evbetor.app.SwitchClickListener;

import app.model.ActionDetail;

public interface DialogController {
    public void setListener(ExitClickListener listener);

    public void setClickListener(SwitchClickListener listener);

    public void setItem(ActionDetail item);

    public void show();

    public void dismiss();

    public void setCanceledOnTouchOutside(boolean cancel);

    public void setTag(String tag);
}
