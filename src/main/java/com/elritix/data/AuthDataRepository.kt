package com.elritix.data

import com.elritix.data.network.model.AuthEmailModel
import com.elritix.data.network.model.EmailPasswordModel
import com.elritix.data.transform.ExceptionTransform

class AuthDataRepository(val store: AppStore) {

    /**
     * saveAuth runs before ExceptionTransform and mapping, so it only sees a successful raw
     * response; a failed request never writes to the database.
     */
    fun emailLogin(
        email: String, pass: String
    ) = store.network.client.api.value.loginWithEmail(AuthEmailModel(email, null, pass))
        .doOnSuccess { store.database.saveAuth(it) }
        .compose(ExceptionTransform())
        .map { it.toDomain() }

    fun registerEmail(
        email: String, pass: String, nick: String
    ) = store.network.client.api.value.registerWithEmail(EmailPasswordModel(email, pass, nick))
        .doOnSuccess { store.database.saveAuth(it) }
        .compose(ExceptionTransform())
        .map { it.toDomain() }

    /**
     * sign may be null and is passed through unchanged.
     */
    fun sendLoginCode(email: String, type: String, sign: String?) =
        store.network.client.api.value.sendLoginEmailCode(email, type, sign)
            .map { it.toDomain() }
            .compose(ExceptionTransform())

    fun checkEmailCodeLogin(email: String, type: String, verifyCode: String) =
        store.network.client.api.value.verifyLoginEmailCode(email, type, verifyCode)
            .map { it.toDomain() }
            .compose(ExceptionTransform())

    fun sendNoLoginCode(email: String, type: String) =
        store.network.client.api.value.sendEmailCode(email, type)
            .map { it.toDomain() }
            .compose(ExceptionTransform())

    fun checkEmailCodeNoLogin(
        email: String, type: String, verifyCode: String
    ) = store.network.client.api.value.verifyEmailCode(email, type, verifyCode)
        .map { it.toDomain() }
        .compose(ExceptionTransform())

    /**
     * The API takes pass before code, so the arguments are reordered from this method's parameter
     * order.
     */
    fun changePass(email: String, code: String, pass: String, type: String) =
        store.network.client.api.value.setEmailPassword(email, pass, code, type)
            .doOnSuccess { store.database.saveAuth(it) }
            .compose(ExceptionTransform())
            .map { it.toDomain() }

    fun getPassCode(password: String) =
        store.network.client.api.value.checkPassword(password)
            .map { it.toDomain() }
            .compose(ExceptionTransform())

    fun checkEmail(email: String) =
        store.network.client.api.value.checkEmail(email)
            .map { it.toDomain() }
            .compose(ExceptionTransform())

    /**
     * WeChat sends its value under "code", while Facebook and Line send theirs under
     * "access_token".
     */
    fun loginWithWechat(code: String) =
        store.network.client.api.value
            .loginWithSns(mapOf("sns_platform" to "weixin", "code" to code))
            .doOnSuccess { store.database.saveAuth(it) }
            .compose(ExceptionTransform())
            .map { it.toDomain() }

    fun loginWithFacebook(code: String) =
        store.network.client.api.value
            .loginWithSns(mapOf("sns_platform" to "facebook", "access_token" to code))
            .doOnSuccess { store.database.saveAuth(it) }
            .compose(ExceptionTransform())
            .map { it.toDomain() }

    fun loginWithLine(code: String) =
        store.network.client.api.value
            .loginWithSns(mapOf("sns_platform" to "line", "access_token" to code))
            .doOnSuccess { store.database.saveAuth(it) }
            .compose(ExceptionTransform())
            .map { it.toDomain() }

    /**
     * The return type is Single<*>, so callers get the mapped result without its element type.
     */
    fun loginWithGoogle(
        code: String, isIdToken: Boolean
    ): io.reactivex.Single<*> {
        // Google sign-in sends either an id token or a server auth code
        val key = if (isIdToken) "id_token" else "code"
        // For example, isIdToken = true with code "x" sends sns_platform=google and id_token=x.
        return store.network.client.api.value.loginWithSns(mapOf("sns_platform" to "google", key to code))
            .doOnSuccess { store.database.saveAuth(it) }
            .compose(ExceptionTransform())
            .map { it.toDomain() }
    }
}
