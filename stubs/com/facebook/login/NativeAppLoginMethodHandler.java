// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler (not served): j checks the Facebook
// app's answer, p finishes with its extras, o fails with an error (nothing to finish here).
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
    public void j(LoginClient.Request request, Bundle extras) {
    }

    public void p(LoginClient.Request request, Bundle extras) {
    }

    public void o(LoginClient.Request request, String error, String errorMessage, String errorCode) {
    }
}
