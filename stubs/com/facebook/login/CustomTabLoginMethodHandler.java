// Stand-in for the Facebook SDK's CustomTabLoginMethodHandler (not served): j checks a web login's
// answer, o finishes the login with the values or the error (nothing to finish here).
package com.facebook.login;

import android.os.Bundle;
import com.facebook.FacebookException;

public class CustomTabLoginMethodHandler {
    public void j(LoginClient.Request request, Bundle values) {
    }

    public void o(LoginClient.Request request, Bundle values, FacebookException error) {
    }
}
