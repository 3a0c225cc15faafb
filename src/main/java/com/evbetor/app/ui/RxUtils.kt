package com.evbetor.app.ui

import io.reactivex.Observable

/** Gives a screen the read-only side of a view model's subject (the second argument is the same subject). */
object RxUtils {
    @JvmStatic
    fun <T> asObservable(subject: Observable<T>, same: Any?): Observable<T> = subject.hide()

    @JvmStatic
    fun <T> toObservable(subject: Observable<T>, same: Any?): Observable<T> = subject.hide()

    @JvmStatic
    fun <T> observe(subject: Observable<T>, same: Any?): Observable<T> = subject.hide()

    @JvmStatic
    fun <T> combine(subject: Observable<T>, same: Any?): Observable<T> = subject.hide()
}
