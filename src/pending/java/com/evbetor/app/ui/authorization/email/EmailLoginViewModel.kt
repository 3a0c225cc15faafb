package com.evbetor.app.ui.authorization.email

import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository

import io.reactivex.subjects.c_2
import io.reactivex.subjects.f

class EmailLoginViewModel(
    val userRepository: UserDataRepository,
    val repository: AuthDataRepository
) : a_2(3) {

    val emailInputSubject: c_2<Any> = c_2.create()
    val resultSubject: f<AllPartial.EmailEmailExists> = f.create()

    val sendCodeSubject: c_2<Any> = c_2.create()

    val registerSubject: c_2<Pair<String, String>> = c_2.create()

    val passwordSubject: c_2<Pair<String, String>> = c_2.create()
    val loginSubject: c_2<Unit> = c_2.create()

    val errorSubject: c_2<Throwable> = c_2.create()

    fun sendRegisterCode(email: String) {
        // Errors already go to errorSubject, so onErrorComplete keeps the bare subscribe() from
        // receiving them. The success value is sent before ignoreElement drops it.
        b(
            repository.sendNoLoginCode(email, "register")
                .doOnSuccess { sendCodeSubject.onNext(it) }
                .doOnError { errorSubject.onNext(it) }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

}
