/*
 * Builds, once when the class loads, a table indexed by ResourceState ordinal that gives SUCCESS
 * 1, ERROR 2 and LOADING 3, and leaves any other ordinal at 0.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic;

import com.evbetor.app.domain.ResourceState;

/**
 * Maps {@link ResourceState} constants to switch case numbers.
 */
public abstract class ResourceStateMap {
    public static final int[] $SwitchMap$com$evbetor$app$domain$ResourceState;

    static {
        int[] map = new int[ResourceState.values().length];
        // If a constant is missing from the enum at run time, the NoSuchFieldError is swallowed
        // and that slot keeps 0.
        try {
            map[ResourceState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ResourceState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ResourceState.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$evbetor$app$domain$ResourceState = map;
    }
}
