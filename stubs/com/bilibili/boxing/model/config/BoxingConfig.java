// Stands for Boxing (not served): BoxingConfig, the picker's settings. Shrunk fields the app
// reads: a = mode, b = view mode, e / f = checked / unchecked icon (0 = default), m = max count.
package com.bilibili.boxing.model.config;

public class BoxingConfig {
    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    public enum ViewMode {
        PREVIEW, EDIT, PRE_EDIT
    }

    public Mode a = Mode.SINGLE_IMG;
    public ViewMode b = ViewMode.PREVIEW;
    public int e;
    public int f;
    public int m = 9;

    public BoxingConfig(Mode mode) {
        a = mode;
    }
}
