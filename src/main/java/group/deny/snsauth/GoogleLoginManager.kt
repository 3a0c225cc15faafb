package group.deny.snsauth

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions

import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient

class GoogleLoginManager(
    val context: Context,
    val serverClientId: String
) : LifecycleObserver {

    /**
     * Stays null until onCreate runs; each onCreate call replaces it.
     */
    var signInClient: GoogleSignInClient? = null

    var listener: GoogleLoginListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The default sign-in options with the email scope and an ID token for the server client
        // id (GoogleSignInOptions.Builder builds what the shrunk build inlined).
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(serverClientId)
            .build()
        signInClient = GoogleSignIn.getClient(context, options)
    }

    /** The sign-in client; only read once onCreate has built it. */
    val mGoogleSignInClient: GoogleSignInClient
        get() = signInClient!!

    fun isSignInClientInitialized(): Boolean = signInClient != null

    /** Launches the account picker; the auth fragment registers it and takes its result. */
    var signInLauncher: ActivityResultLauncher<Intent>? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
