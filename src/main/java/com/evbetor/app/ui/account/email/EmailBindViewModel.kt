/*
 * Drives the email screens' four code flows (bind email, change email, change password, retrieve
 * password): each send method asks the repository for a code, each check method verifies one, and
 * three save methods set the new password. Results reach the view through the subjects or through
 * the callback objects built with this. The change-email flow needs an order: getPassCode checks
 * the password first, and its reply's code goes into sendChangeEmailCode. The two email checks
 * then reload the user info in the same chain, while the password checks stop at the check.
 */
package com.evbetor.app.ui.account.email

import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.single.e_2
import io.reactivex.schedulers.Schedulers

class EmailBindViewModel(
    val userRepository: UserDataRepository,
    val repository: AuthDataRepository
) : DisposingViewModel(3) {
    /**
     * Gets isChange after a change-email code is sent: false reaches bindEmailCode and true
     * reaches codeAgain, so a resend keeps the user on the code step.
     */
    val changeEmailSubject = AdUtils.createSubject<Any>("create(...)")
    /**
     * Gets the Throwable of a failed change-email code request.
     */
    val changeEmailStatus = d_2.i("create(...)")

    /**
     * Gets Unit once the change-password code is sent; codeAgain merges it unfiltered.
     */
    val changePassSubject = AdUtils.createSubject<Any>("create(...)")

    /**
     * Gets Unit once the retrieve-password code is sent; codeAgain merges it unfiltered.
     */
    val retrievePassSubject = AdUtils.createSubject<Any>("create(...)")

    /**
     * Gets isBind after a bind code is sent, split by value between bindEmailCode and codeAgain
     * like changeEmailSubject.
     */
    val bindEmailSubject = AdUtils.createSubject<Any>("create(...)")
    /**
     * Gets the Throwable of a failed bind code request.
     */
    val bindEmailStatus = AdUtils.createSubject<Any>("create(...)")

    /**
     * sendRetrievePassCode pushes its request error here.
     */
    val retrieveSubject = AdUtils.createSubject<Any>("create(...)")

    /**
     * sendChangePassCode pushes its request error here.
     */
    val errorSubject = AdUtils.createSubject<Any>("create(...)")

    /** The checked password's reply; its code is forwarded with the change-email code request. */
    val passCodeSubject = AdUtils.createSubject<model.RegisterCode>("create(...)")

    /** Checked codes of both email flows. */
    val checkBindSubject = AdUtils.createSubject<Any>("create(...)")

    /** Checked codes of both password flows. */
    val checkPassSubject = AdUtils.createSubject<Any>("create(...)")

    /** A new password was saved (bind, change or retrieve). */
    val setPassSubject = AdUtils.createSubject<Any>("create(...)")

    /** The user info loaded after an email code check. */
    val userInfoSubject: io.reactivex.subjects.BehaviorSubject<model.UserInfo> = io.reactivex.subjects.BehaviorSubject.create()

    /** First sends of an email code (isBind / isChange false) move on to the code step. */
    val bindEmailCode: io.reactivex.Observable<Any> = io.reactivex.Observable.merge(
        bindEmailSubject.filter { it == false }, changeEmailSubject.filter { it == false }
    )

    /** Resent codes (email flows with true) and the password-flow codes only refresh the code step. */
    val codeAgain: io.reactivex.Observable<Any> = io.reactivex.Observable.merge(
        bindEmailSubject.filter { it == true }, changeEmailSubject.filter { it == true },
        changePassSubject, retrievePassSubject
    )

    /** The signed-in user, whose email the password flows fall back to. */
    val user: io.reactivex.subjects.BehaviorSubject<model.User> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Sends a code to the new email under the reset_email scene with passCode from the getPassCode
     * reply, so getPassCode must succeed first; isChange true marks a resend.
     */
    fun sendChangeEmailCode(email: String, passCode: String, isChange: Boolean) {
        val codeSent = repository.sendLoginCode(email, EMAIL_RESET, passCode)
        val tracked = e_2(codeSent, LambdaConsumer(22) { _: Any -> changeEmailSubject.onNext(isChange) }, 1)
        // The consumer given mode 0 takes the Throwable, so a failed send is reported on
        // changeEmailStatus.
        val handled = e_2(tracked, LambdaConsumer(23) { error: Throwable -> changeEmailStatus.onNext(error) }, 0)
        // Mode 3 ignores the emitted value
        b(io.reactivex.Completable.fromSingle(handled).onErrorComplete().subscribe())
    }

    /**
     * 发送原邮箱修改密码验证码
     */
    fun sendChangePassCode(email: String) {
        // Unlike sendChangeEmailCode, no pass code goes with the request; the code goes to the
        // given email under reset_pass.
        val codeSent = repository.sendLoginCode(email, EMAIL_RESET_PASSWORD, null)
        val tracked = e_2(codeSent, LambdaConsumer(15) { error: Throwable -> errorSubject.onNext(error) }, 0)
        val handled = e_2(tracked, LambdaConsumer(16) { _: Any -> changePassSubject.onNext(Unit) }, 1)
        // onErrorComplete turns a failure into completion, so the bare subscribe() without an
        // error handler never receives one.
        b(io.reactivex.Completable.fromSingle(handled).onErrorComplete().subscribe())
    }

    /**
     * 发送重置邮箱密码验证码
     */
    fun sendRetrievePassCode(email: String) {
        // Uses the no-login send, matching the no-login check in checkRetrievePassCode.
        val codeSent = repository.sendNoLoginCode(email, EMAIL_RETRIEVE_PASSWORD)
        val tracked = e_2(codeSent, LambdaConsumer(28) { error: Throwable -> retrieveSubject.onNext(error) }, 0)
        val handled = e_2(tracked, LambdaConsumer(3) { _: Any -> retrievePassSubject.onNext(Unit) }, 1)
        b(io.reactivex.Completable.fromSingle(handled).onErrorComplete().subscribe())
    }

    /**
     * 绑定邮箱验证码
     */
    fun sendBindEmailCode(email: String, isBind: Boolean) {
        // Sends under the bind scene with no pass code; isBind false is the first send, true a
        // resend.
        val codeSent = repository.sendLoginCode(email, EMAIL_BIND, null)
        val tracked = e_2(codeSent, LambdaConsumer(17) { _: Any -> bindEmailSubject.onNext(isBind) }, 1)
        val handled = e_2(tracked, LambdaConsumer(18) { error: Throwable -> bindEmailStatus.onNext(error) }, 0)
        b(io.reactivex.Completable.fromSingle(handled).onErrorComplete().subscribe())
    }

    /**
     * 校验密码, the reply's code goes with the change-email code request
     */
    fun getPassCode(password: String) {
        // The reply is copied into a RegisterCode of code and desc; no observeOn follows
        // subscribeOn(Schedulers.io()), so the result callbacks are not moved to the main thread.
        b(repository.getPassCode(password).map { model.RegisterCode(it.code, it.desc) }.subscribeOn(Schedulers.io())
            .subscribe({ GetPassCodeSuccess(this).invoke(it) }, { GetPassCodeError(this).invoke(it) }))
    }

    /**
     * 校验绑定邮箱验证码, then reloads the user info
     */
    fun checkBindEmailCode(email: String, code: String) {
        // doOnSuccess reports the checked code before flatMap reloads the user info, so the check
        // shows as passed even if the reload fails; an error in either step reaches
        // CheckBindEmailCodeError.
        b(repository.checkEmailCodeLogin(email, EMAIL_BIND, code).map { model.RegisterCode(it.code, it.desc) }.subscribeOn(Schedulers.io())
            .doOnSuccess { CheckBindEmailCodeSuccess(this).invoke(it) }
            .flatMap { CheckBindEmailCodeToUserInfo(this).invoke(it) }
            .subscribe({ RequestUserInfoSuccess(this).invoke(it) }, { CheckBindEmailCodeError(this).invoke(it) }))
    }

    /**
     * 校验修改邮箱验证码, then reloads the user info
     */
    fun checkChangeEmailCode(email: String, code: String) {
        // Same chain as checkBindEmailCode under reset_email; a reload failure after a passed
        // check also goes to CheckChangeEmailCodeError.
        b(repository.checkEmailCodeLogin(email, EMAIL_RESET, code).map { model.RegisterCode(it.code, it.desc) }.subscribeOn(Schedulers.io())
            .doOnSuccess { CheckChangeEmailCodeSuccess(this).invoke(it) }
            .flatMap { CheckChangeEmailCodeToUserInfo(this).invoke(it) }
            .subscribe({ RequestUserInfoSuccess(this).invoke(it) }, { CheckChangeEmailCodeError(this).invoke(it) }))
    }

    /**
     * Checks the code sent by sendChangePassCode under reset_pass; no user info reload follows.
     */
    fun checkChangePassCode(email: String, code: String) {
        b(repository.checkEmailCodeLogin(email, EMAIL_RESET_PASSWORD, code).map { model.RegisterCode(it.code, it.desc) }.subscribeOn(Schedulers.io())
            .subscribe({ CheckChangePassCodeSuccess(this).invoke(it) }, { CheckChangePassCodeError(this).invoke(it) }))
    }

    /**
     * Uses the no-login check under retrieve_pass, pairing with sendRetrievePassCode.
     */
    fun checkRetrievePassCode(email: String, code: String) {
        b(repository.checkEmailCodeNoLogin(email, EMAIL_RETRIEVE_PASSWORD, code).map { model.RegisterCode(it.code, it.desc) }.subscribeOn(Schedulers.io())
            .subscribe({ CheckRetrievePassCodeSuccess(this).invoke(it) }, { CheckRetrievePassCodeError(this).invoke(it) }))
    }

    /**
     * 绑定邮箱后设置密码
     */
    fun setEmailPass(email: String, code: String, pass: String) {
        // The changePass reply goes to setPassSubject as is, without the RegisterCode mapping the
        // checks use.
        b(repository.changePass(email, code, pass, EMAIL_BIND).subscribeOn(Schedulers.io())
            .subscribe({ setPassSubject.onNext(it) }, { SetEmailPassError(this).invoke(it) }))
    }

    /**
     * 修改密码
     */
    fun resetEmailPass(email: String, code: String, pass: String) {
        b(repository.changePass(email, code, pass, EMAIL_RESET_PASSWORD).subscribeOn(Schedulers.io())
            .subscribe({ setPassSubject.onNext(it) }, { ResetEmailPassError(this).invoke(it) }))
    }

    /**
     * 找回密码
     */
    fun retrieveEmailPass(email: String, code: String, pass: String) {
        // All three save methods push success to setPassSubject; only their error handlers differ.
        b(repository.changePass(email, code, pass, EMAIL_RETRIEVE_PASSWORD).subscribeOn(Schedulers.io())
            .subscribe({ setPassSubject.onNext(it) }, { RetrieveEmailPassError(this).invoke(it) }))
    }

    /**
     * Scene strings passed to the repository; each flow's send, check and save calls use the same
     * one, so they must stay paired when a flow changes.
     */
    companion object {
        private const val EMAIL_RESET = "reset_email"

        private const val EMAIL_RESET_PASSWORD = "reset_pass"

        private const val EMAIL_RETRIEVE_PASSWORD = "retrieve_pass"

        private const val EMAIL_BIND = "bind"
    }
}
