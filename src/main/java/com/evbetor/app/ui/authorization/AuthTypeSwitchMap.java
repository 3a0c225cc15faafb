/*
 * Builds an int table indexed by AuthType ordinal for switches over AuthType. GOOGLE, FACEBOOK and
 * LINE map to 1, 2 and 3, and every other constant stays 0.
 */
package com.evbetor.app.ui.authorization;

import group.deny.snsauth.AuthType;

// Ordinal lookup table for switches over AuthType.
public abstract class AuthTypeSwitchMap {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    static {
        int[] table = new int[AuthType.values().length];
        // If a constant is missing from the AuthType loaded at run time, its NoSuchFieldError is
        // swallowed, so that slot stays 0 and class setup still succeeds.
        try {
            table[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[AuthType.AUTH_TYPE_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$snsauth$AuthType = table;
    }
}
