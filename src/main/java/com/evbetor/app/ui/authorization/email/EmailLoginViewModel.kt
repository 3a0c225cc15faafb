package com.evbetor.app.ui.authorization.email

import app.model2.User
import sc.ErrorInfo
import sc.ExtensionType
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.EmailCheckModel
import errors.ErrorMapper
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import sc.BookExtensionPair

/**
 * The email sign-in and register steps of EmailLoginFragment. Each call's outcome goes to its own
 * subject: the email check (sendCodeSubject), sign-in (registerSubject), code check
 * (loginSubject), registration (errorSubject) and code sending (passwordSubject); failures that
 * only show a message go to resultSubject.
 */
class EmailLoginViewModel(
    val userRepository: UserDataRepository,
    val repository: AuthDataRepository
) : DisposingViewModel(3) {

    /** The signed-in user, once there is one. */
    val emailInputSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val resultSubject: PublishSubject<String> = PublishSubject.create()

    val sendCodeSubject: PublishSubject<EmailCheckModel> = PublishSubject.create()

    val registerSubject: PublishSubject<BookExtensionPair<User>> = PublishSubject.create()

    val passwordSubject: PublishSubject<Any> = PublishSubject.create()
    val loginSubject: PublishSubject<Unit> = PublishSubject.create()

    val errorSubject: PublishSubject<BookExtensionPair<User>> = PublishSubject.create()

    fun sendRegisterCode(email: String) {
        // Failures only show their message, so onErrorComplete keeps the bare subscribe() from
        // receiving them. The success value is sent before ignoreElement drops it.
        b(
            repository.sendNoLoginCode(email, "register")
                .doOnSuccess { passwordSubject.onNext(it) }
                .doOnError { resultSubject.onNext(ErrorMapper.resolve(it).desc) }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /** Asked every time the code step is shown. */
    fun sendCode(email: String) = sendRegisterCode(email)

    fun requestUserInfo() {
        b(userRepository.rxUser().subscribe({ emailInputSubject.onNext(it) }, {}))
    }

    /** Whether the email already has an account: sign-in follows if so, registration if not. */
    fun checkEmail(email: String) {
        b(
            repository.checkEmail(email).subscribe(
                { sendCodeSubject.onNext(it) },
                { resultSubject.onNext(ErrorMapper.resolve(it).desc) }
            )
        )
    }

    fun emailLogin(email: String, pass: String) {
        b(
            repository.emailLogin(email, pass).subscribe(
                { registerSubject.onNext(BookExtensionPair(ExtensionType, it)) },
                { registerSubject.onNext(BookExtensionPair(failure(it), null)) }
            )
        )
    }

    fun checkRegisterCode(email: String, code: String) {
        b(
            repository.checkEmailCodeNoLogin(email, "register", code).subscribe(
                { loginSubject.onNext(Unit) },
                { resultSubject.onNext(ErrorMapper.resolve(it).desc) }
            )
        )
    }

    fun registerEmail(email: String, pass: String, nick: String) {
        b(
            repository.registerEmail(email, pass, nick).subscribe(
                { errorSubject.onNext(BookExtensionPair(ExtensionType, it)) },
                { errorSubject.onNext(BookExtensionPair(failure(it), null)) }
            )
        )
    }

    private fun failure(error: Throwable): ErrorInfo {
        val resolved = ErrorMapper.resolve(error)
        return ErrorInfo(resolved.code, resolved.desc)
    }
}
