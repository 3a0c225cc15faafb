package com.evbetor.app.ui.authorization;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mirotro.academy.R;

import group.deny.snsauth.AuthManager;
import group.deny.snsauth.AuthType;

import java.util.HashMap;

import kotlin.Unit;

/**
 * Third-party sign-in of the older sign-in screen: startAuth runs the provider's sign-in through
 * group.deny.snsauth and hands the provider's token to the view as a map with a type code (8
 * Google, 9 Facebook, 16 Line); a failure reaches showLoginError, a cancel hideLoading.
 */
public class LoginPresenter {
    public interface LoginView {
        void hideLoading();

        void showLoginError(String result);

        void onThirdPartyLoginResult(HashMap<String, String> result, int type);
    }

    public final Context context;
    public final LoginView view;
    public AuthManager authManager;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
    }

    /** Starts the sign-in of type with host's child fragment manager holding the sign-in fragment. */
    public void startAuth(Fragment host, AuthType type) {
        if (authManager == null) {
            AuthManager.Builder config = new AuthManager.Builder(host.getChildFragmentManager());
            config.setGoogleClientId("GOOGLE_CLIENT_ID_PLACEHOLDER");
            config.setLineChannelId("LINE_CHANNEL_ID_PLACEHOLDER");
            authManager = new AuthManager(host.getChildFragmentManager(), config);
            authManager.setOnCancel((code, authType) -> {
                view.hideLoading();
                return Unit.INSTANCE;
            });
            authManager.setOnError((code, authType) -> {
                view.showLoginError(context.getString(R.string.sign_in_failed));
                return Unit.INSTANCE;
            });
            authManager.setOnSuccess((token, authType) -> {
                HashMap<String, String> result = new HashMap<>();
                String value = token.get("token");
                if (value == null) {
                    value = token.get("idToken") != null ? token.get("idToken") : "";
                }
                if (authType == AuthType.AUTH_TYPE_GOOGLE) {
                    result.put("token", value);
                    view.onThirdPartyLoginResult(result, 8);
                } else if (authType == AuthType.AUTH_TYPE_FACEBOOK) {
                    result.put("accessToken", value);
                    view.onThirdPartyLoginResult(result, 9);
                } else if (authType == AuthType.AUTH_TYPE_LINE) {
                    result.put("token", value);
                    view.onThirdPartyLoginResult(result, 16);
                }
                return Unit.INSTANCE;
            });
        }
        authManager.startAuth(type);
    }

    /** The sign-in fragment receives the providers' results itself, so nothing is left to do here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
