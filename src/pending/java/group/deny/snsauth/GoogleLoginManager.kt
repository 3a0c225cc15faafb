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

import signin.GoogleAuthClient

class GoogleLoginManager(
    val context: Context,
    val serverClientId: String
) : LifecycleObserver {

    /**
     * Stays null until onCreate runs; each onCreate call replaces it.
     */
    var signInClient: GoogleAuthClient? = null

    var listener: GoogleLoginListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Copies the default options, adds the email scope and requests an ID token for the server client id
        val options = GoogleSignInOptions.l
        val scopeList = HashSet<Scope>()
        val scopeExtras = HashMap<Int, GoogleSignInOptionsExtensionParcelable>()
        // Fails with "null reference" before any option field is read.
        Objects.requireNonNull(options, "null reference")
        // A copied set, so the scope additions below leave the shared default options unchanged.
        val scopes = HashSet(options.b)
        val forceCodeForRefreshToken = options.d
        val idToken = options.g
        val accountName = options.c
        val serverClientId = options.h
        val extensions = GoogleSignInOptions.k0(options.i)
        val forceRefreshToken = options.j
        scopes.add(Scope("email"))
        scopes.addAll(Arrays.asList(*arrayOf<Scope>()))
        // The local serverClientId above shadows the constructor property, so the property is read
        // through this.
        val ensureServerClientId = this.serverClientId
        Preconditions.checkNotEmpty(ensureServerClientId)
        // Throws IllegalArgumentException when idToken already holds a different id.
        Preconditions.checkArgument(
            idToken == null || idToken.equals(ensureServerClientId),
            "two different server client ids provided"
        )
        scopes.add(GoogleSignInOptions.n)
        // The built set never holds both q and p.
        if (scopes.contains(GoogleSignInOptions.q)) {
            val containsProfileScope = scopes.contains(GoogleSignInOptions.p)
            if (containsProfileScope) {
                scopes.remove(GoogleSignInOptions.p)
            }
        }
        // scopes always holds email here, so only forceCodeForRefreshToken decides.
        if (forceCodeForRefreshToken && (accountName == null || scopes.isNotEmpty())) {
            scopes.add(GoogleSignInOptions.o)
        }
        signInClient = GoogleAuthClient(
            context,
            GoogleSignInOptions(
                3, ArrayList<Scope>(scopes), accountName, forceCodeForRefreshToken,
                true,
                false,
                ensureServerClientId, serverClientId, extensions, forceRefreshToken
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
