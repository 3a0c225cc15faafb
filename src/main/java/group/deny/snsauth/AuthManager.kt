/*
 * Starts Google, Facebook, Twitter and LINE sign-in from a headless fragment and reports the
 * outcome to three optional callbacks. The Builder's Google client id and LINE channel id are
 * copied into the manager, then passed to the fragment as arguments when the fragment is first
 * created. Each startAuth call does three things in order: it clears the fragment's shared auth
 * result, launches the chosen provider's flow, and attaches one observer. That observer maps the
 * next success, failure or cancel value to onSuccess, onError or onCancel.
 */
package group.deny.snsauth

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi

import kotlinx.coroutines.runBlocking

internal class AuthManager(private val fragmentManager: FragmentManager,builder: Builder) {
    /**
     * Both ids are optional; a null id is simply left out of the fragment's argument bundle.
     */
    data class Builder(val fragmentManager: FragmentManager) {
        var googleClientId: String? = null
        var lineChannelId: String? = null
    }

    /**
     * Read once at construction, so changing the Builder afterwards does not affect this manager.
     */
    private val googleClientId = builder.googleClientId
    private val lineChannelId = builder.lineChannelId

    // Reuses the headless auth fragment if it is already attached, otherwise adds a new one
    private val authFragment: AuthFragment by lazy {
        val fragment = fragmentManager.findFragmentByTag("Auth-Fragment")

        if (fragment != null) {
            fragment as AuthFragment
        } else {
            runBlocking {
                AuthFragment().also{
                    val args = Bundle()
                    googleClientId?.let {
                        args.putString("google_client_id",it)
                    }
                    lineChannelId?.let {
                        args.putString("line_channel_id",it)
                    }
                    it.arguments = args
                    // commitNow attaches the fragment synchronously, so requireContext and the
                    // view model calls in startAuth work as soon as this lazy block returns.
                    fragmentManager
                        .beginTransaction()
                        .add(it,"Auth-Fragment")
                        .commitNow()
                }
            }
        }
    }

    /**
     * Each callback is nullable, and the observer skips it when unset. errorCode carries the code
     * the failure was built with, for example SIGN_IN_CANCELLED for a missing Google id or 1001
     * for a missing LINE id.
     */
    var onError: ((errorCode: Int, errorType: AuthType) -> Unit)? = null
    var onSuccess: ((Map<String, String>, loginType: AuthType) -> Unit)? = null
    var onCancel: ((errorCode: Int, errorType: AuthType) -> Unit)? = null

    fun startAuth(authType: AuthType) {
        // A new sign-in drops the last one's outcome, which the observer below would otherwise get again at once.
        authFragment.getAuthViewModel().authResult.value = null
        authFragment.run {
            when (authType) {
                AuthType.AUTH_TYPE_GOOGLE -> {
                    val clientId: String? = googleClientIdLazy.value
                    if (clientId.isNullOrEmpty()) {
                        Toast.makeText(requireContext(), "Empty google client Id or No google auth sdk!", Toast.LENGTH_SHORT).show()
                        getAuthViewModel().authResult.apply {
                            // A missing Google id is reported as a failure with Google's cancelled
                            // status code, so onError receives it, not onCancel.
                            value = AuthResult.AuthResultFailure(
                                errorCode = GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
                                type = AuthType.AUTH_TYPE_GOOGLE
                            )
                        }
                        // return@run leaves only the run block, so the observer registration at
                        // the end of startAuth still happens and delivers this failure.
                        return@run
                    }
                    val googleLoginManager = googleLoginManagerLazy.value
                    // An uninitialized sign-in client ends this branch without setting any result,
                    // so no callback fires for this call.
                    if (!googleLoginManager.isSignInClientInitialized()) {
                        return@run
                    }

                    if (GoogleSignIn.getLastSignedInAccount(googleLoginManager.context) != null) {
                        // Sign out the cached account first, then show the account picker again
                        googleLoginManager.mGoogleSignInClient.signOut().addOnCompleteListener {
                            googleLoginManager.signInLauncher?.launch(googleLoginManager.mGoogleSignInClient.signInIntent)
                        }
                    } else {
                        val intent = googleLoginManager.mGoogleSignInClient.let {
                            it.signInIntent
                        }

                        // signInLauncher is nullable; when it is null nothing is launched and no
                        // result ever arrives.
                        googleLoginManager.signInLauncher?.launch(intent)
                    }

                }
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    // Clear the facebook sdk login status before the user logs in again.
                    val token = AccessToken.getCurrentAccessToken()
                    if (token != null && !token.c()) {
                        LoginManager.getInstance().logOut()
                    }

                    val context: Context = requireContext()
                    com.facebook.internal.m0_2.d(context)
                    LoginManager.getInstance().c(this, listOf("email", "public_profile"))


                }
                AuthType.AUTH_TYPE_TWITTER -> {
                    // The callback is built around the same auth result holder that the observer
                    // below watches.
                    val authClient = twitterLoginManagerLazy.value.authClientLazy.value
                    authClient.authorize(
                        requireActivity(),
                        twitterLoginManagerLazy.value.createAuthCallback(getAuthViewModel().authResult)
                    )
                }
                AuthType.AUTH_TYPE_LINE -> {
                    if (lineChannelIdLazy.value.isNullOrEmpty()) {
                        Toast.makeText(requireContext(), "Empty Line Channel Id", Toast.LENGTH_SHORT).show()
                        getAuthViewModel().authResult.apply {
                            // A missing LINE channel id is reported with error code 1001 and, as
                            // with Google, still reaches the observer registered below.
                            value = AuthResult.AuthResultFailure(
                                errorCode = 1001,
                                type = AuthType.AUTH_TYPE_LINE
                            )
                        }
                        return@run
                    }
                    val context: Context = requireContext()
                    // The !! cannot throw here because a null or empty id already returned above.
                    val channelId = lineChannelIdLazy.value!!
                    // Start line login
                    val loginParams = LineAuthenticationParams.Builder()
                        .scopes(
                            listOf(
                                cc.e_2.c,
                                cc.e_2.d
                            )
                        ).build()
                    val onlineAppConfig = LineAuthenticationConfig.Builder(
                        channelId,
                        context
                    ).build()
                    // The LINE result returns to this fragment's onActivityResult under request
                    // code 2022.
                    startActivityForResult(
                        LineLoginApi.getLoginIntent(
                            context,
                            onlineAppConfig,
                            loginParams
                        ),
                        2022
                    )
                }
                else -> {
                }
            }
        }

        // Keep only one observer of the auth result on the fragment
        authFragment.getAuthViewModel().authResult.removeObservers(authFragment)
        // The observer is registered after the flow starts. A failure set synchronously above is
        // still delivered, because a newly active observer receives the current value. The null
        // set at the start of startAuth keeps a previous result from being replayed.
        authFragment.getAuthViewModel().authResult.observe(authFragment) {
            when (it) {
                is AuthResult.AuthResultSuccess -> onSuccess?.invoke(it.info, it.type)
                is AuthResult.AuthResultFailure -> onError?.invoke(it.errorCode, it.type)
                is AuthResult.AuthResultCancel -> onCancel?.invoke(
                    it.errorCode,
                    it.type
                )
                // null is the cleared state and triggers no callback.
                null -> Unit
            }
        }

    }

}
