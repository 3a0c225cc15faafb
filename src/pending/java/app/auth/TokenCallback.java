/*
 * Called by LineTokenProvider with a non-null token; withAccessToken returns its result unchanged.
 */
package app.auth;

import response.ApiResult;
import token.AccessToken;

public interface TokenCallback {
    ApiResult onToken(AccessToken accessToken);
}
