/*
 * Sends one Rx subscription either to a ShelfFragment or to another EventObserver, as chosen by
 * type at construction. For type 0, only onSubscribe stores anything, and onError and onComplete
 * do nothing. For other types every signal is passed on, but no payload is: the wrapped observer
 * gets AppConfigHelper(0) items and completion.
 */
package com.torletor.app.ui.bookshelf.shelf

import app.bridge.AppConfigHelper
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import lf.EventObserver
import retrofit2.Response
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins

/**
 * Type 0 feeds the disposable to a [ShelfFragment]; any other type forwards
 * responses and errors as [AppConfigHelper] items to a wrapped observer.
 */
@Suppress("UNCHECKED_CAST")
class ShelfObserver(@JvmField val target: Any, @JvmField val type: Int) : EventObserver<Any?> {
    override fun onSubscribe(d: Disposable) {
        when (type) {
            0 -> {
                val fragment = target as ShelfFragment
                // The disposable is stored as the fragment's current one and also in its
                // composite, so it is disposed with the rest.
                fragment.disposable = d
                fragment.disposables.add(d)
            }
            else -> {
                (target as EventObserver<Any?>).onSubscribe(d)
            }
        }
    }

    override fun onNext(value: Any) {
        when (type) {
            0 -> {
                throw ClassCastException()
            }
            else -> {
                // A null response throws before anything reaches the wrapped observer; the
                // response content itself is never forwarded.
                if ((value as Response<*>?) == null) {
                    throw NullPointerException("response == null")
                }
                val result = AppConfigHelper(0)
                (target as EventObserver<Any?>).onNext(result)
            }
        }
    }

    override fun onError(e: Throwable) {
        when (type) {
            0 -> {
            }
            else -> {
                val observer = target as EventObserver<Any?>
                try {
                    if (e == null) {
                        throw NullPointerException("error == null")
                    }
                    // An error is turned into a normal item followed by onComplete.
                    observer.onNext(AppConfigHelper(0))
                } catch (th: Throwable) {
                    // If delivery throws, that throwable goes to onError instead and onComplete is
                    // skipped. If onError throws too, fatal errors are rethrown and both are
                    // reported to RxJavaPlugins.
                    try {
                        observer.onError(th)
                        return
                    } catch (th2: Throwable) {
                        Exceptions.throwIfFatal(th2)
                        RxJavaPlugins.onError(CompositeException(th, th2))
                        return
                    }
                }
                observer.onComplete()
            }
        }
    }

    override fun onComplete() {
        when (type) {
            0 -> {
            }
            else -> {
                (target as EventObserver<Any?>).onComplete()
            }
        }
    }

    // Unused no-op.
    private fun noOp() {
    }
}
