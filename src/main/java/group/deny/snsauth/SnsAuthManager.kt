package group.deny.snsauth

import android.app.Activity
import androidx.fragment.app.FragmentManager

/**
 * Public face of the social sign-ins: starts one through AuthManager and reports its outcome to
 * success (tokens by name), failure or cancel (error code), each with the sign-in's type.
 */
class SnsAuthManager(fragmentManager: FragmentManager, builder: SnsAuthBuilder) {

    var success: ((Map<String, String>, AuthType) -> Unit)? = null
    var failure: ((Int, AuthType) -> Unit)? = null
    var cancel: ((Int, AuthType) -> Unit)? = null

    private val authManager = AuthManager(
        fragmentManager,
        AuthManager.Builder(fragmentManager).apply {
            googleClientId = builder.googleClientId
            lineChannelId = builder.lineChannelId
        }
    ).apply {
        onSuccess = { info, type -> success?.invoke(info, type) }
        onError = { code, type -> failure?.invoke(code, type) }
        onCancel = { code, type -> cancel?.invoke(code, type) }
    }

    fun setOnSuccess(listener: (Map<String, String>, AuthType) -> Unit) {
        success = listener
    }

    fun setOnFailure(listener: (Int, AuthType) -> Unit) {
        failure = listener
    }

    fun setOnCancel(listener: (Int, AuthType) -> Unit) {
        cancel = listener
    }

    fun authorize(type: AuthType) {
        authManager.startAuth(type)
    }

    fun auth(type: AuthType) = authorize(type)

    fun startSnsAuth(activity: Activity, type: AuthType) {
        authManager.startAuth(type)
    }
}
