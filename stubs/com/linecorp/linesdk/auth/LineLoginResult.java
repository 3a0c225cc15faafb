// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), not served here: a result carries the access
// token the login screen answered with; without one it is a cancel.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginResult {
    private final String accessToken;

    LineLoginResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public LineApiResponseCode getResponseCode() {
        return accessToken == null ? LineApiResponseCode.CANCEL : LineApiResponseCode.SUCCESS;
    }

    /** The access token of a completed sign-in; empty when cancelled. */
    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }
}
