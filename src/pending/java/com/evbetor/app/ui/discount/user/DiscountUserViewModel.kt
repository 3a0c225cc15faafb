package com.evbetor.app.ui.discount.user

import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.elritix.data.UserDataRepository
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f

class DiscountUserViewModel(internal val repository: UserDataRepository) : a_2(3) {

    internal val userInfoSubject = c_2.create<DiscountUserInfo>()
    internal val dataSubject = f.create<DiscountUserType>()
    internal val loadingSubject = c_2.create<Boolean>()
    internal val reductionSubject = c_2.create<List<DiscountReductionInfo>>()

    init {
        b(repository
            .observeUser()
            .doOnNext { userInfoSubject.onNext(it) }
            .subscribe())

        // Only a DiscountUserSuccess turns loading off; a DiscountUserError pushed into
        // dataSubject leaves the last loading value as it was.
        b(dataSubject
            .map { state -> state is DiscountUserSuccess }
            .filter { it }
            .doOnNext { loadingSubject.onNext(false) }
            .subscribe())

        // The reduction list reaches reductionSubject only when the call succeeds; a failure
        // publishes nothing.
        b(repository
            .getUserDiscountReduction()
            .doOnSuccess { reductionSubject.onNext(it) }
            .subscribe())
    }
}
