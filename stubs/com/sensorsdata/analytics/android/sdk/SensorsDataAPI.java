// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), not rebuilt here: no data is collected or sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import java.util.UUID;
import org.json.JSONObject;

/** Keeps the ids it is given; every track and profile call is dropped. */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final String anonymousId = UUID.randomUUID().toString();
    private String distinctId;
    private String loginId;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    /** The id identify gave, else the anonymous id. */
    public String getDistinctId() {
        return distinctId == null ? anonymousId : distinctId;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginId() {
        return loginId;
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
