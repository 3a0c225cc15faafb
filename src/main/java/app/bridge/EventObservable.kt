/*
 * Adapts three event sources to RxJava, chosen by the integer type. Type 0 executes a retrofit
 * Call once per subscriber and emits its Response, 1 relays refresh events from a
 * SwipeRefreshLayout, and any other type relays clicks on a View. The source is held as Any and
 * cast only at subscription, so a source that does not match its type fails then with
 * ClassCastException.
 */
package app.bridge

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import app.ui.click.ViewClickSubscription
import app.ui.refresh.SwipeRefreshSubscription
import com.facebook.appevents.i_2
import io.reactivex.exceptions.CompositeException
import retrofit2.Call

class EventObservable : Observable<Any> {
    @JvmField
    val type: Int
    @JvmField
    val source: Any
    constructor(source: Any, type: Int) : super() {
        this.type = type
        this.source = source
    }
    /**
     * Fixes type at 2, which selects the click branch.
     */
    constructor(view: View) : super() {
        type = 2
        source = view
    }

    override fun subscribeActual(observer: Observer<in Any>) {
        when (type) {
            0 -> {
                // Each subscription executes its own copy of the call.
                val call = (source as Call<*>).clone()
                val disposable = ModelEventListener(call)
                observer.onSubscribe(disposable)
                // A subscriber that disposes inside onSubscribe stops the call from ever
                // executing; otherwise execute blocks the subscribing thread.
                if(!disposable.isDisposed) {
                    var terminated: Boolean = false
                    try {
                        val response = call.execute()
                        if(!disposable.isDisposed) {
                            observer.onNext(response)
                        }
                        if (!disposable.isDisposed) {
                            // Set before onComplete, so an exception thrown by onComplete goes to
                            // the global handler instead of reaching onError after completion.
                            terminated = true
                            observer.onComplete()
                        }
                    } catch (t: Throwable) {
                        Exceptions.throwIfFatal(t)
                        if (terminated) {
                            RxJavaPlugins.onError(t)
                        } else if (!disposable.isDisposed) {
                            try {
                                observer.onError(t)
                            } catch (inner: Throwable) {
                                Exceptions.throwIfFatal(inner)
                                RxJavaPlugins.onError(CompositeException(t, inner))
                            }
                        }
                    }
                }
            }
            1 -> {
                // Nothing is attached unless i_2.c returns true for the observer.
                if (i_2.c(observer)) {
                    val listener = SwipeRefreshSubscription(source as SwipeRefreshLayout, observer)
                    observer.onSubscribe(listener)
                    // The layout keeps a single refresh listener, so this replaces any earlier one
                    // and a second subscription takes over from the first; the click branch works
                    // the same way.
                    source.setOnRefreshListener(listener)
                }
            }
            else -> {
                if (i_2.c(observer)) {
                    val listener = ViewClickSubscription(source as View, observer)
                    observer.onSubscribe(listener)
                    source.setOnClickListener(listener)
                }
            }
        }
    }
}
