package com.evbetor.app.ui.discount.user

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.UserDataRepository
import app.model.DiscountReductionInfo
import io.reactivex.subjects.PublishSubject
import model.User

class DiscountUserViewModel(internal val repository: UserDataRepository) : DisposingViewModel(3) {

    // Keeps the latest value: the first answer can come before the view subscribes.
    internal val userSubject = io.reactivex.subjects.BehaviorSubject.create<User>()
    /** Each value asks for the discount details again; the value itself is ignored. */
    internal val dataSubject = PublishSubject.create<Int>()
    /** The outcome of each details request, success or error. */
    internal val productSubject = io.reactivex.subjects.BehaviorSubject.create<DiscountUserType>()
    internal val loadingSubject = PublishSubject.create<Any>()
    // Keeps the latest value: the first answer can come before the view subscribes.
    internal val reductionSubject = io.reactivex.subjects.BehaviorSubject.create<DiscountReductionInfo>()

    init {
        b(repository
            .rxUser()
            .doOnNext { userSubject.onNext(it) }
            .subscribe())

        b(dataSubject
            .flatMapSingle(ObserverDataMapper(this))
            .subscribe(ObserverDataSubscriber(this)))

        // Only a DiscountUserSuccess turns loading off; a DiscountUserError pushed into
        // productSubject leaves the last loading value as it was.
        b(productSubject
            .map { state -> state is DiscountUserSuccess }
            .filter { it }
            .doOnNext { loadingSubject.onNext(false) }
            .subscribe())

        // The reduction info reaches reductionSubject only when the call succeeds; a failure
        // publishes nothing.
        b(repository
            .getUserDiscountReduction()
            .doOnSuccess { reductionSubject.onNext(it) }
            .subscribe())
    }
}
