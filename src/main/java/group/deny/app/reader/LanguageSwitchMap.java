/*
 * A switch over OptionConfig.LANG reads case 1 for zh_CN, 2 for zh_TW and 0 for any other
 * constant.
 */
package group.deny.app.reader;

import group.deny.reader.config.OptionConfig;

// Ordinal lookup table for switches over OptionConfig.LANG.
public abstract class LanguageSwitchMap {
    public static final int[] $SwitchMap$group$deny$reader$config$OptionConfig$LANG;

    static {
        int[] map = new int[OptionConfig.LANG.values().length];
        try {
            map[OptionConfig.LANG.zh_CN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[OptionConfig.LANG.zh_TW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The table is filled in a local array and assigned to the static field only once it is
        // complete.
        $SwitchMap$group$deny$reader$config$OptionConfig$LANG = map;
    }
}
