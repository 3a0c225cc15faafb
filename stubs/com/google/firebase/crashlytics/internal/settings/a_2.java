// Stand-in for a shrunk internal of Firebase Crashlytics (not served here).
package com.google.firebase.crashlytics.internal.settings;

/** The fetched Crashlytics settings. */
public class a_2 {
    /** On-demand upload rate per minute (Crashlytics default 10). */
    public double d = 10.0;
    /** On-demand backoff base (default 1.2). */
    public double e = 1.2;
    /** On-demand backoff step duration in seconds (default 60). */
    public int f = 60;
}
