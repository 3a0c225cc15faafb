// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.internal;

public enum GamingAction {
    ContextChoose("context_choose"),
    JoinTournament("join_tournament"),
    OpenGamingServices("open_gaming_services"),
    OpenGroupSubscription("open_group_subscription"),
    OpenFeed("open_feed");

    private final String rawValue;

    GamingAction(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
