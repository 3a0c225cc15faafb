// Stand-in for a shrunk internal of Firebase Crashlytics (not served here). The settings provider a crash is handled with.
package com.google.firebase.crashlytics.internal.settings;

public interface b_2 {
}
