package lib.app.main.ui.web.model

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import lib.app.main.core.AppUtils

/** A web page's model: the signed-in user, the page's events and the subscriptions to drop with its view. */
class WebViewModel(val userRepository: AppUtils.UserRepository) {
    val events: PublishSubject<Any> = PublishSubject.create()
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
