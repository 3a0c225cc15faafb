// Stands for Xiaomi's GetApps install referrer library (com.miui.referrer, not served), which the served
// AppsFlyer SDK links beside its own classes: the listener type its init needs to load. The client is absent,
// so the SDK finds no GetApps referrer and never calls these.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
