// Stand-in for the Facebook SDK's FacebookRequestError (not served): d is the error type, b the
// error code, b() the error message.
package com.facebook;

public class FacebookRequestError {
    public final String d;
    public final int b;
    private final String message;

    public FacebookRequestError(String type, int code, String message) {
        this.d = type;
        this.b = code;
        this.message = message;
    }

    public String b() {
        return message;
    }
}
