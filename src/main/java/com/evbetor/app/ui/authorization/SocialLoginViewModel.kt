/*
 * Runs LINE, Google and Facebook sign-ins through one shared reactive chain and publishes the
 * outcome to UI observers. Each chain ends in onLoginResult, which either emits an error pair or
 * loads the user through requestUserInfo. Every chain becomes a Completable that swallows errors,
 * is subscribed at once, and has its disposable passed to b.
 */
package com.evbetor.app.ui.authorization

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.LoginDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.flowable.r_2

class SocialLoginViewModel(
    val userRepository: UserDataRepository,
    val repository: LoginDataRepository
) : DisposingViewModel(3) {
    /**
     * Login outcomes paired with an optional (sign-up, login type) pair: ExtensionType once
     * requestUserInfo has the user, ErrorInfo when the login failed (onLoginResult).
     */
    val resultSubject = AdUtils.createSubject<Pair<Any, Pair<Boolean, String?>?>>("create(...)")

    /** The signed-in user, read by the login dialog; the same subject as currentUser. */
    val stateSubject get() = currentUser

    /** The latest user requestUserInfo has seen. */
    val currentUser: io.reactivex.subjects.BehaviorSubject<app.model2.User> = io.reactivex.subjects.BehaviorSubject.create()

    fun doLineLogin(token: String) {
        // The CallbackConsumer lambda returns its input unchanged, so the repository's value flows
        // on as is.
        val mapped = io.reactivex.internal.operators.single.f(
            repository.loginWithLine(token),
            CallbackConsumer(0) { result: Any? -> result },
            2
        )
        val recovered = io.reactivex.internal.operators.single.c_2(
            mapped,
            com.google.firebase.messaging.FallbackFunction(17),
            null,
            1
        )
        val withUserInfo = io.reactivex.internal.operators.single.e_2(
            recovered,
            CallbackConsumer(1) { result: Any? -> onLoginResult(result) },
            1
        )
        // onErrorComplete turns any error left in the chain into completion, so the bare
        // subscribe() never passes an error to RxJava's default error handler.
        val completable = io.reactivex.Completable.fromSingle(withUserInfo)
        val disposable = completable.onErrorComplete().subscribe()
        b(disposable)
    }

    /**
     * A login that failed arrives as the ErrorInfo of the error fallback and is shown as an
     * ErrorState; a successful one loads the user, whose arrival reports SuccessState.
     */
    fun onLoginResult(result: Any?) {
        if (result is sc.ErrorInfo) {
            resultSubject.onNext(Pair(sc.ErrorInfo(result.code, result.message), null))
        } else {
            // Anything that is not an ErrorInfo, null included, counts as success.
            requestUserInfo()
        }
    }

    fun requestUserInfo() {
        // The values come from rxUser; the last two arguments are RxJava's no-op consumer and
        // action, and the resulting disposable is passed to b.
        val disposable = r_2(
            userRepository.rxUser(),
            CallbackConsumer(3) { user: Any? ->
                currentUser.onNext(user as app.model2.User)
                // currentUser is updated first, so an observer reacting to ExtensionType can
                // already read the new user through stateSubject.
                resultSubject.onNext(Pair(sc.ExtensionType, null))
            },
            io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        ).f()
        b(disposable)
    }

    fun doGoogleLogin(token: String, isSilentSignIn: Boolean) {
        // Same chain as doLineLogin, with isSilentSignIn passed through to the repository; only
        // the callback and fallback tags differ.
        val mapped = io.reactivex.internal.operators.single.f(
            repository.loginWithGoogle(token, isSilentSignIn),
            CallbackConsumer(6) { result: Any? -> result },
            2
        )
        val recovered = io.reactivex.internal.operators.single.c_2(
            mapped,
            com.google.firebase.messaging.FallbackFunction(20),
            null,
            1
        )
        val withUserInfo = io.reactivex.internal.operators.single.e_2(
            recovered,
            CallbackConsumer(7) { result: Any? -> onLoginResult(result) },
            1
        )
        val completable = io.reactivex.Completable.fromSingle(withUserInfo)
        val disposable = completable.onErrorComplete().subscribe()
        b(disposable)
    }

    fun doFacebookLogin(token: String) {
        // Same chain as doLineLogin apart from the repository call and the tags.
        val mapped = io.reactivex.internal.operators.single.f(
            repository.loginWithFacebook(token),
            CallbackConsumer(4) { result: Any? -> result },
            2
        )
        val recovered = io.reactivex.internal.operators.single.c_2(
            mapped,
            com.google.firebase.messaging.FallbackFunction(19),
            null,
            1
        )
        val withUserInfo = io.reactivex.internal.operators.single.e_2(
            recovered,
            CallbackConsumer(5) { result: Any? -> onLoginResult(result) },
            1
        )
        val completable = io.reactivex.Completable.fromSingle(withUserInfo)
        val disposable = completable.onErrorComplete().subscribe()
        b(disposable)
    }
}
