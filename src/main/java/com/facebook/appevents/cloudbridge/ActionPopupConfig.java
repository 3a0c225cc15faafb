package com.facebook.appevents.cloudbridge;

import app.model.CacheHolder;

/**
 * Not Facebook: the app's static holder of the user-action popup config (shrunk name kept). b is
 * set by ActionDialogWorker and read by the screens that show the popups.
 */
public final class ActionPopupConfig {
    public static CacheHolder b;

    private ActionPopupConfig() {
    }
}
