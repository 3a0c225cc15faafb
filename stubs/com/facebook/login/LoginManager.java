// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;

/** Every sign-in attempt ends in the registered callback's onCancel; no account is made. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
    }

    /** Shrunk name in the app's build: logInWithReadPermissions from an activity. */
    public void a(Activity activity, Collection<String> permissions) {
        cancel();
    }

    /** Shrunk name in the app's build: logInWithReadPermissions from a fragment. */
    public void c(Fragment fragment, Collection<String> permissions) {
        cancel();
    }

    private void cancel() {
        final FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(target::onCancel);
        }
    }
}
