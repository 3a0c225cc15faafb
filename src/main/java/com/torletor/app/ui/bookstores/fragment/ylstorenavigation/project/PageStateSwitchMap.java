/*
 * Builds a table once, in the static initializer, that maps a PageState ordinal to a case number:
 * ERROR gives 1, COMPLETE 2, EMPTY 3, and every other state 0. Code can branch on the entry at a
 * state's ordinal.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project;

import com.evbetor.app.common.config.PageState;

public abstract class PageStateSwitchMap {
    public static final int[] $SwitchMap$com$evbetor$app$common$config$PageState;

    static {
        // Sized from the enum at run time, so every ordinal is in range.
        int[] ordinals = new int[PageState.values().length];
        // Constants missing at runtime are skipped
        try {
            ordinals[PageState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PageState.COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PageState.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evbetor$app$common$config$PageState = ordinals;
    }
}
