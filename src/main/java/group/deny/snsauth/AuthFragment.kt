/*
 * Runs the Google, Facebook and LINE sign-in flows inside a fragment. Each outcome is reported to
 * its AuthViewModel as a success, cancel or failure tagged with the provider. Google's result
 * arrives through an activity-result launcher registered at construction. Facebook's comes through
 * a CallbackManager that is registered in onCreate and fed from onActivityResult. LINE's is
 * handled in onActivityResult under request code 2022. The client ids come from the fragment
 * arguments and are read only on first use.
 */
package group.deny.snsauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi
import group.deny.snsauth.otherlogins.TwitterLoginManager

/**
 * The headless fragment the social sign-ins run in: it holds the client ids it was given, the
 * Google and Twitter managers, and turns each provider's answer (Google's picker, Facebook's
 * callback, LINE's result code 2022) into the AuthResult the sign-in manager observes.
 */
class AuthFragment : Fragment() {

    /**
     * This is null when there are no arguments or no such key; the Google manager then gets an
     * empty id.
     */
    val googleClientIdLazy: Lazy<String?> = lazy { arguments?.getString("google_client_id") }

    val lineChannelIdLazy: Lazy<String?> = lazy { arguments?.getString("line_channel_id") }

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * It is registered as a field initializer, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            // getResult throws ApiException when the sign-in fails or is cancelled. A success with
            // no id token sends an empty token.
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
            getAuthViewModel().setResult(
                AuthResult.AuthResultSuccess(mapOf("idToken" to (account?.idToken ?: "")), AuthType.AUTH_TYPE_GOOGLE)
            )
        } catch (e: ApiException) {
            // Only the SIGN_IN_CANCELLED status code counts as a cancel; every other code is a
            // failure.
            getAuthViewModel().setResult(
                if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    AuthResult.AuthResultCancel(e.statusCode, AuthType.AUTH_TYPE_GOOGLE)
                } else {
                    AuthResult.AuthResultFailure(e.statusCode, AuthType.AUTH_TYPE_GOOGLE)
                }
            )
        }
    }

    /**
     * Built on first access; requireContext means that access must come after the fragment is
     * attached.
     */
    val googleLoginManagerLazy: Lazy<GoogleLoginManager> = lazy {
        GoogleLoginManager(requireContext(), googleClientIdLazy.value ?: "").also {
            it.signInLauncher = googleSignIn
            // Added once the fragment is created, so the manager builds its client at once.
            lifecycle.addObserver(it)
        }
    }

    val twitterLoginManagerLazy: Lazy<TwitterLoginManager> = lazy { TwitterLoginManager() }

    /**
     * ViewModelProvider(this) hands back the same AuthViewModel for this fragment on every call,
     * so all results reach one instance.
     */
    internal fun getAuthViewModel(): AuthViewModel = ViewModelProvider(this)[AuthViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                getAuthViewModel().setResult(
                    AuthResult.AuthResultSuccess(mapOf("token" to result.accessToken.d()), AuthType.AUTH_TYPE_FACEBOOK)
                )
            }

            override fun onCancel() {
                getAuthViewModel().setResult(AuthResult.AuthResultCancel(0, AuthType.AUTH_TYPE_FACEBOOK))
            }

            override fun onError(error: FacebookException) {
                getAuthViewModel().setResult(AuthResult.AuthResultFailure(-1, AuthType.AUTH_TYPE_FACEBOOK))
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, goes to Facebook's CallbackManager before the
        // LINE check.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2022) {
            val result = LineLoginApi.getLoginResultFromIntent(data)
            getAuthViewModel().setResult(
                when (result.responseCode) {
                    LineApiResponseCode.SUCCESS ->
                        AuthResult.AuthResultSuccess(mapOf("token" to result.accessToken), AuthType.AUTH_TYPE_LINE)
                    // A LINE cancel reports 0 when the activity result was RESULT_CANCELED and 1
                    // otherwise.
                    LineApiResponseCode.CANCEL ->
                        AuthResult.AuthResultCancel(if (resultCode == Activity.RESULT_CANCELED) 0 else 1, AuthType.AUTH_TYPE_LINE)
                    else -> AuthResult.AuthResultFailure(-1, AuthType.AUTH_TYPE_LINE)
                }
            )
        }
    }
}
