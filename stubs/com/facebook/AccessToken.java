// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook;

import java.util.Collection;
import java.util.Date;

/** No one is ever signed in to Facebook here, so there is no current token. */
public final class AccessToken {
    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String accessToken, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions, AccessTokenSource accessTokenSource,
            Date expirationTime, Date lastRefreshTime, Date dataAccessExpirationTime, String graphDomain) {
        this.token = accessToken;
        this.userId = userId;
        this.expires = expirationTime;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    /** Shrunk name in the app's build: isExpired. */
    public boolean c() {
        return expires != null && new Date().after(expires);
    }

    /** Shrunk name in the app's build: getToken. */
    public String d() {
        return token;
    }

    /** Shrunk name in the app's build: getUserId. */
    public String n() {
        return userId;
    }
}
