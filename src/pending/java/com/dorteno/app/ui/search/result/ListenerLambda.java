package com.dorteno.app.ui.search.result;

import com.torletor.app.ui.widget.SelectLanguageDialogTorleTor;

/**
 * Dismiss listener handed to SelectLanguageDialogTorleTor; it only carries its target (the splash
 * activity), which the dialog reads on dismiss to save the language and go on.
 */
public final class ListenerLambda implements SelectLanguageDialogTorleTor.DismissListener {
    public final Object target;

    public ListenerLambda(Object target) {
        this.target = target;
    }
}
