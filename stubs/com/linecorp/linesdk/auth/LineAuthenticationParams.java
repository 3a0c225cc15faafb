// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), not served here.
package com.linecorp.linesdk.auth;

import java.util.List;

public class LineAuthenticationParams {
    private LineAuthenticationParams() {
    }

    public static class Builder {
        /** The scopes are the SDK's Scope values (a shrunk class in the app's build). */
        public Builder scopes(List<?> scopes) {
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams();
        }
    }
}
