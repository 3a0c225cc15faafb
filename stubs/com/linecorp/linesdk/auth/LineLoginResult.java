// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), not served here: LINE sign-in never
// completes, so every result is a cancel without a token.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginResult {
    public LineApiResponseCode getResponseCode() {
        return LineApiResponseCode.CANCEL;
    }

    /** The access token of a completed sign-in; none in the stand-in. */
    public String getAccessToken() {
        return "";
    }
}
