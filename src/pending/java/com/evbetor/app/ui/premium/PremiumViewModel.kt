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

    val oldListSubject: io.reactivex.subjects.c_2<resource.BookExtensionPair<*>> = io.reactivex.subjects.c_2.create()

    val listSubject: io.reactivex.subjects.c_2<resource.BookExtensionPair<*>> = io.reactivex.subjects.c_2.create()

    val userInfoSubject: io.reactivex.subjects.c_2<model.User> = io.reactivex.subjects.c_2.create()

    /**
     * start is passed straight to the repository. The load-more callback passes loadedCount here.
     */
    fun requestOldPremiumList(start: Int) {
        val source = repository.listOldPremiumLog(start)
        // Both list requests follow the same chain: a PremiumConsumer mapper, then a ResultMapper,
        // then a PremiumConsumer subscriber.
        val mapped = f(source, PremiumConsumer(1) { resource.BookExtensionPair(resource.ExtensionType, it) }, 2)
        val withFallback = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(4), null, 1)
        val disposable = e_2(withFallback, PremiumConsumer(2) { oldListSubject.onNext(it as resource.BookExtensionPair<*>) }, 1).e()
        disposables.b(disposable)
    }

    /**
     * start is the offset of the first item. refresh passes 0 and load-more passes the adapter's
     * item count.
     */
    fun requestPremiumList(start: Int) {
        val source = repository.listPremiumLog(start)
        val mapped = f(source, PremiumConsumer(3) { resource.BookExtensionPair(resource.ExtensionType, it) }, 2)
        val withFallback = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(5), null, 1)
        val disposable = e_2(withFallback, PremiumConsumer(4) { listSubject.onNext(it as resource.BookExtensionPair<*>) }, 1).e()
        disposables.b(disposable)
    }

    /**
     * Requests the first page of the premium list and observes the user.
     */
    fun refresh() {
        // Refresh always restarts the current list at offset 0, never the old list.
        requestPremiumList(0)
        val user = userRepository.rxUser()
        val onUser = PremiumConsumer(5) { userInfoSubject.onNext(it as model.User) }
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
