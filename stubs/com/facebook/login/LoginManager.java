// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A sign-in opens the SDK's login screen (FacebookActivity) for a result; it ends with the account whose
 * access token that screen answered with (extra "access_token" of an OK result), else cancelled.
 */
public class LoginManager {
    /** The SDK's CallbackManagerImpl.RequestCodeOffset.Login. */
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra("access_token");
            if (resultCode == Activity.RESULT_OK && token != null) {
                callback.onSuccess(new LoginResult(new AccessToken(token, "", token, new ArrayList<>(), null, null, null, null, null, null, null)));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logOut() {
    }

    /** Shrunk name in the app's build: logInWithReadPermissions from an activity. */
    public void a(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity), LOGIN_REQUEST_CODE);
    }

    /** Shrunk name in the app's build: logInWithReadPermissions from a fragment. */
    public void c(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.requireContext()), LOGIN_REQUEST_CODE);
    }

    private static Intent loginIntent(Context context) {
        return new Intent().setClassName(context, "com.facebook.FacebookActivity");
    }
}
