// Stand-in for the Facebook SDK's LoginClient (com.facebook.login, not served): only its Request type is used.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
