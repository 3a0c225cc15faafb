package com.evbetor.app.ui

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.AuthDataRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * The older sign-in screen's view model (kept under this shrunk-merged name): each login sends the
 * provider's token to the server, which signs the user in and saves the account; a finished login
 * comes out of messages, a failed one's text out of errors.
 */
class BoutiquePresenter(private val repository: AuthDataRepository) : DisposingViewModel(3) {
    private val messageSubject = PublishSubject.create<Any>()
    private val errorSubject = PublishSubject.create<String>()

    val messages: Observable<Any> get() = messageSubject.hide()
    val errors: Observable<String> get() = errorSubject.hide()

    /** Nothing is loaded before the first login. */
    fun start() {
    }

    fun loginWithWechat(code: String) = login(repository.loginWithWechat(code))

    fun loginWithGoogle(code: String) = login(repository.loginWithGoogle(code, false))

    /** Only the access token goes to the server; it looks the user up itself. */
    fun loginWithFacebook(token: String?, userId: String?, name: String?, secret: String?) =
        login(repository.loginWithFacebook(token ?: ""))

    /** A Line access token. */
    fun loginWithToken(code: String?) = login(repository.loginWithLine(code ?: ""))

    /** The server offers no Weibo sign-in, so a Weibo token is answered with a failure. */
    fun loginWithSina(code: String?) {
        errorSubject.onNext("Weibo sign-in is not available")
    }

    /** Drops every login still running. */
    fun b() {
        e()
    }

    @Suppress("UNCHECKED_CAST")
    private fun login(result: Single<*>) {
        b((result as Single<Any>).subscribe(
            { value -> messageSubject.onNext(value) },
            { error -> errorSubject.onNext(error.message ?: "") }
        ))
    }
}
