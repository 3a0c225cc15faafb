/*
 * Maps each HistorySelectAdapter.PayLoadType ordinal to a case number: EDIT_MODE gives 1, CHECKED
 * gives 2, and every other constant stays 0.
 */
package com.torletor.app.ui.bookshelf.history;

public abstract class PayLoadTypeSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$torletor$app$ui$bookshelf$history$HistorySelectAdapter$PayLoadType;

    static {
        int[] iArr = new int[HistorySelectAdapter.PayLoadType.values().length];
        // If a constant is missing at run time, NoSuchFieldError is caught and that slot keeps 0.
        try {
            iArr[HistorySelectAdapter.PayLoadType.EDIT_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[HistorySelectAdapter.PayLoadType.CHECKED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$torletor$app$ui$bookshelf$history$HistorySelectAdapter$PayLoadType = iArr;
    }
}
