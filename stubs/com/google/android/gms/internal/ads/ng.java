// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A JavaScript engine of native ads: j(event, json) sends an event (none here). */
public class ng {
    public void j(String event, org.json.JSONObject json) {
    }
}
