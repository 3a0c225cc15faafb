/*
 * Builds a table from each ActionStatus ordinal to a case number from 1 to 5, which switches on
 * the status can index.
 */
package com.evbetor.app.ui.payment;

import group.deny.platform_api.payment.model.ActionStatus;

public abstract class PaymentStatusSwitchMap {
    // Maps ActionStatus ordinals to the case indexes used by switches on the status.
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus;

    static {
        // The table is sized from values(), so any constant not listed below keeps the default 0
        // and matches no case.
        int[] map = new int[ActionStatus.values().length];
        // Each entry has its own try, so a missing constant's NoSuchFieldError affects only its
        // own slot, which stays 0, while the rest still fill in.
        try {
            map[ActionStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionStatus.USER_CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionStatus.PRODUCT_OWNED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionStatus.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus = map;
    }
}
