/*
 * Runs work that needs a LINE access token. Both public entry points hand a callback to
 * withAccessToken, which loads the current token through apiClient and calls the callback only
 * when a token is present. A thrown exception and a null token both become INTERNAL_ERROR results,
 * so token-loading failures reach callers as an ApiResult rather than as an exception.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.work.l0_2;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

import store.ProfileStore;
import store.TokenStore;

import app.util4.MultiTaskHandler;

import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.TopicItemClickListener;

import common.ErrorText;
import response.ApiResult;
import token.AccessToken;
import request.TokenRequest;
import client.TokenSource;

public final class LineTokenProvider implements TokenSource {
    /**
     * One shared result is returned for every null token, so it carries no detail about the call.
     */
    public static final ApiResult noTokenResult = ApiResult.error(LineApiResponseCode.INTERNAL_ERROR, new LineApiError("access token is null"));
    public final MultiTaskHandler apiClient;
    public final String channelId;
    public final ProfileStore profileStore;
    public final TokenStore tokenStore;

    public LineTokenProvider(String str, TokenStore tokenStore2, ProfileStore profileStore2, MultiTaskHandler multiTaskHandler) {
        this.channelId = str;
        this.tokenStore = tokenStore2;
        this.profileStore = profileStore2;
        this.apiClient = multiTaskHandler;
    }

    @Override
    @NonNull
    public final ApiResult requestWithToken(@NonNull TokenRequest lineAuthenticationParams) {
        return withAccessToken(new l0_2(this, 8, lineAuthenticationParams));
    }

    @Override
    @NonNull
    public final ApiResult fetchAccessToken() {
        return withAccessToken(new TopicItemClickListener(this, 6));
    }

    @NonNull
    public final ApiResult withAccessToken(@NonNull TokenCallback tokenCallback) {
        AccessToken accessToken;
        try {
            accessToken = this.apiClient.loadToken();
        } catch (Exception e) {
            // Any exception from loadToken, checked or not, is reported with the prefix "get
            // access token fail:".
            return ApiResult.error(LineApiResponseCode.INTERNAL_ERROR, new LineApiError(ErrorText.withMessage(e, new StringBuilder("get access token fail:"))));
        }
        if (accessToken == null) {
            return noTokenResult;
        }
        return tokenCallback.onToken(accessToken);
    }
}
