// Stand-in for the Facebook SDK's FacebookServiceException (not served): a failure the server reported.
package com.facebook;

public class FacebookServiceException extends FacebookException {
    private final FacebookRequestError requestError;

    public FacebookServiceException(FacebookRequestError error, String message) {
        super(message);
        this.requestError = error;
    }

    public FacebookRequestError getRequestError() {
        return requestError;
    }
}
