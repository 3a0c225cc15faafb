package com.evbetor.app.ui.premium

import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.comment.ResultMapper
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f
import app.model2.User
import sc.BookExtensionPair
import sc.ExtensionType
import resource.Loaded

/**
 * The list requests add their subscriptions to disposables so they can be released together.
 */
class PremiumViewModel(
    val userRepository: UserDataRepository,
    val repository: AccountDataRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    // Holds the current user subscription so a new refresh replaces the previous one.
    private val userDisposables = io.reactivex.disposables.CompositeDisposable()

    val oldListSubject = AdUtils.createSubject<BookExtensionPair<*>>("create(...)")

    // Keeps the latest value: the first answer can come before the view subscribes.
    val listSubject = io.reactivex.subjects.BehaviorSubject.create<BookExtensionPair<*>>()

    // Keeps the latest value: the first answer can come before the view subscribes.
    val userInfoSubject = io.reactivex.subjects.BehaviorSubject.create<User>()

    /**
     * start is passed straight to the repository. The load-more callback passes loadedCount here.
     */
    fun requestOldPremiumList(start: Int) {
        val source = repository.listOldPremiumLog(start)
        // Both list requests follow the same chain: a PremiumConsumer mapper, then a ResultMapper,
        // then a PremiumConsumer subscriber.
        val mapped = f(source, PremiumConsumer(1) { list: Any? -> BookExtensionPair(if ((list as List<*>).isEmpty()) Loaded else ExtensionType, list) }, 2)
        val withFallback = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(4), null, 1)
        val disposable = e_2(withFallback, PremiumConsumer(2) { pair: Any? -> oldListSubject.onNext(pair as BookExtensionPair<*>) }, 1).e()
        disposables.add(disposable)
    }

    /**
     * start is the offset of the first item. refresh passes 0 and load-more passes the adapter's
     * item count.
     */
    fun requestPremiumList(start: Int) {
        val source = repository.listPremiumLog(start)
        val mapped = f(source, PremiumConsumer(3) { list: Any? -> BookExtensionPair(if ((list as List<*>).isEmpty()) Loaded else ExtensionType, list) }, 2)
        val withFallback = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(5), null, 1)
        val disposable = e_2(withFallback, PremiumConsumer(4) { pair: Any? -> listSubject.onNext(pair as BookExtensionPair<*>) }, 1).e()
        disposables.add(disposable)
    }

    /**
     * Requests the first page of the premium list and observes the user.
     */
    fun refresh() {
        // Refresh always restarts the current list at offset 0, never the old list.
        requestPremiumList(0)
        val user = userRepository.rxUser()
        val onUser = PremiumConsumer(5) { user: Any? -> userInfoSubject.onNext(user as User) }
        // This subscription is handed to b, not added to disposables.
        userDisposables.clear()
        val userDisposable = r_2(
            user,
            onUser,
            io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        ).f()
        userDisposables.add(userDisposable)
        b(userDisposable)
    }

    /** Releases the list requests and the user subscription; refresh can start them again. */
    fun disposeAll() {
        disposables.clear()
        e()
    }
}
