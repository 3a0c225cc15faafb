// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), not rebuilt here: no data is collected or sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import java.util.UUID;
import org.json.JSONObject;

/** Keeps the ids it is given; every track and profile call is dropped. */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final String anonymousId = UUID.randomUUID().toString();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void identify(String distinctId) {
    }

    public void login(String loginId) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void trackAppInstall() {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void profileSetOnce(JSONObject properties) {
    }
}
