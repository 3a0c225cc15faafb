// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.internal;

public enum GamingAction {
    ContextChoose,
    JoinTournament,
    OpenGamingServices,
    OpenGroupSubscription,
    OpenFeed
}
