// Stand-in for a shrunk internal of Firebase Crashlytics (not served here).
package com.google.firebase.crashlytics.internal.settings;

/** The fetched Crashlytics settings. */
public class a_2 {
}
