// Stands for Crashlytics' HTTP response (merged by the shrinker under a Play Billing name; neither
// SDK can be had here): a is the status code, b the body.
package com.android.billingclient.api;

public class d_2 {
    public int a;
    public String b;
}
