package group.deny.snsauth.otherlogins

import androidx.lifecycle.MutableLiveData
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthType

class TwitterLoginManager {

    /**
     * Built on first access; lazy's default mode synchronizes creation.
     */
    val mAuthClient by lazy { TwitterAuthClient() }

    /** The client, under the name the sign-in manager reads (creating it on first use). */
    val authClientLazy: Lazy<TwitterAuthClient> get() = lazyOf(mAuthClient)

    /** A sign-in callback that writes its outcome into [result]: the token and secret, or a failure. */
    fun createAuthCallback(result: MutableLiveData<AuthResult>): Callback<TwitterSession> =
        object : Callback<TwitterSession>() {
            override fun success(session: TwitterSession) {
                result.postValue(
                    AuthResult.AuthResultSuccess(
                        mapOf("token" to session.token, "secret" to session.secret),
                        AuthType.AUTH_TYPE_TWITTER
                    )
                )
            }

            override fun failure(exception: Exception) {
                result.postValue(AuthResult.AuthResultFailure(-1, AuthType.AUTH_TYPE_TWITTER))
            }
        }

    companion object {

        @Volatile
        private var instance: TwitterLoginManager? = null
    }
}
