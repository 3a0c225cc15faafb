/*
 * Builds an int table indexed by ResourceState ordinal that maps ERROR to 1 and SUCCESS to 2;
 * other constants stay 0, and a missing constant's NoSuchFieldError is caught.
 */
package com.evbetor.app.ui.bookdetail;

import com.evbetor.app.domain.ResourceState;

// Ordinal lookup table for switches over ResourceState.
public abstract class ResourceStateSwitchMap {
    public static final int[] $SwitchMap$com$evbetor$app$domain$ResourceState;

    static {
        int[] table = new int[ResourceState.values().length];
        try {
            table[ResourceState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[ResourceState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evbetor$app$domain$ResourceState = table;
    }
}
