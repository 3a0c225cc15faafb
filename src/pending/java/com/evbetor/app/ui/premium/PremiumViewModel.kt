package com.evbetor.app.ui.premium

import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.comment.ResultMapper
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f

/**
 * The list requests add their subscriptions to disposables so they can be released together.
 */
class PremiumViewModel(
    val userRepository: UserDataRepository,
    val repository: AccountDataRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.a_2(3) {

    val disposables = io.reactivex.disposables.a_2()

    val oldListSubject = AdUtils.createSubject("create(...)")

    val listSubject = AdUtils.createSubject("create(...)")

    val userInfoSubject = AdUtils.createSubject("create(...)")

    /**
     * start is passed straight to the repository. The load-more callback passes loadedCount here.
     */
    fun requestOldPremiumList(start: Int) {
        val source = repository.listOldPremiumLog(start)
        // Both list requests follow the same chain: a PremiumConsumer mapper, then a ResultMapper,
        // then a PremiumConsumer subscriber.
        val mapped = f(source, PremiumConsumer(1, RequestOldPremiumListSubscribe1), 2)
        val withFallback = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(4), null, 1)
        val disposable = e_2(withFallback, PremiumConsumer(2, RequestOldPremiumListSubscribe3(this)), 1).e()
        disposables.b(disposable)
    }

    /**
     * start is the offset of the first item. refresh passes 0 and load-more passes the adapter's
     * item count.
     */
    fun requestPremiumList(start: Int) {
        val source = repository.listPremiumLog(start)
        val mapped = f(source, PremiumConsumer(3, RequestPremiumListSubscribe1(this)), 2)
        val withFallback = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(5), null, 1)
        val disposable = e_2(withFallback, PremiumConsumer(4, RequestPremiumListSubscribe3(this)), 1).e()
        disposables.b(disposable)
    }

    /**
     * Requests the first page of the premium list and observes the user.
     */
    fun refresh() {
        // Refresh always restarts the current list at offset 0, never the old list.
        requestPremiumList(0)
        val user = userRepository.observeUser()
        val onUser = PremiumConsumer(5, RequestUserInfoDisposable1(this))
        // This subscription is handed to b, not added to disposables.
        b(
            r_2(
                user,
                onUser,
                io.reactivex.internal.functions.b_2.d,
                io.reactivex.internal.functions.b_2.c
            ).f()
        )
    }
}
