// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not on the build: no account is
// kept signed in; a sign-in ends with the account whose id token the sign-in screen answered with
// (extra "idToken" of its result), else cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /** The account of the id token the sign-in screen answered with; without one, cancelled by the user. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra("idToken");
        if (idToken != null) return Tasks.forResult(GoogleSignInAccount.zaa(null, idToken, null, null, null, null, null, 0L, idToken, java.util.Set.of()));
        return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
    }
}
