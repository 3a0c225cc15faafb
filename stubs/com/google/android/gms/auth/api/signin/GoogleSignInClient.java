// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not on the build: no account is ever signed in; a sign-in ends cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Names the library's sign-in screen, which is not in this build, so no account comes back. */
    public Intent getSignInIntent() {
        return new Intent().setClassName(context, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
    }

    /** Shrunk name in the app's build: signOut. Nobody is signed in, so it succeeds at once. */
    public Task<Void> b() {
        return Tasks.forResult(null);
    }

    /** signOut() under its public name (b in the app's build). */
    public Task<Void> signOut() {
        return b();
    }
}
