// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.login;

public class WebViewLoginMethodHandler extends WebLoginMethodHandler {
}
