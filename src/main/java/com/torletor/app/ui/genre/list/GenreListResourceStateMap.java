/*
 * Holds a table, built when the class loads, that maps each ResourceState ordinal to a case
 * number: SUCCESS 1, ERROR 2, LOADING 3 and anything else 0. A constant missing at run time is
 * skipped, and its slot stays 0.
 */
package com.torletor.app.ui.genre.list;

import com.evbetor.app.domain.ResourceState;

/**
 * Maps {@link ResourceState} constants to switch case numbers.
 */
public abstract class GenreListResourceStateMap  {
    public static final int[] $SwitchMap$com$evbetor$app$domain$ResourceState;

    static {
        int[] map = new int[ResourceState.values().length];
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
