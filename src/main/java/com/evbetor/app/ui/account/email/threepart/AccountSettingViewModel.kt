/*
 * Keeps the account settings screen's third-party bindings and user profile in subjects.
 * Construction starts three subscriptions in order: the stored bound-account list, the server's
 * list and the user profile, all held in disposables until onCleared. Binding and unbinding push
 * LOADING first, then either an error pair or, on completion, a refresh through BindStateRunnable
 * that sends the new list to bindPlatformsState or refreshState. refreshState can thus get lists
 * from the stored stream, the server request and later refreshes, and late subscribers see the
 * latest.
 */
package com.evbetor.app.ui.account.email.threepart

import androidx.lifecycle.ViewModel
import androidx.work.impl.d_2
import com.google.firebase.messaging.FallbackFunction
import com.evbetor.app.FunctionWrapper
import com.evbetor.app.ad.AdUtils
import app.model.BindAccount
import app.model.UserInfo
import com.elritix.data.AccountListSource
import com.elritix.data.client
import com.elritix.data.managerAccount
import com.elritix.data.observeUser
import com.elritix.data.remote
import com.elritix.data.userId
import com.elritix.data.value
import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.SnsModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.flowable.t0_2
import io.reactivex.internal.operators.single.e_2
import kotlin.reflect.v_2
import lf.Completable
import sc.BookExtensionPair
import sc.ExtensionType
import sc.GenreLoadingState

class AccountSettingViewModel(val repository: UserDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    val bindPlatformsState: io.reactivex.subjects.PublishSubject<BookExtensionPair<*>> = io.reactivex.subjects.PublishSubject.create()
    val unbindPlatformState: io.reactivex.subjects.PublishSubject<BookExtensionPair<*>> = io.reactivex.subjects.PublishSubject.create()
    // Keeps the latest value: the first answer can come before the view subscribes.
    val refreshState: io.reactivex.subjects.BehaviorSubject<List<BindAccount>> = io.reactivex.subjects.BehaviorSubject.create()
    // Keeps the latest user: it may arrive before the fragment's view subscribes.
    val requestState = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()

    /**
     * Set only in requestBindAccounts; refreshBindAccounts updates refreshState without touching
     * it.
     */
    var bindAccounts = listOf<BindAccount>()

    init {
        observerBindAccountList()
        requestBindAccounts()
        requestUserInfo()
    }

    /**
     * Precondition: store.userId() must not be negative; otherwise requireNonNull(null, ...)
     * throws a NullPointerException with "source is null" and the constructor fails.
     */
    private fun observerBindAccountList() {
        // No publisher exists for a negative user id
        if (repository.store.userId() < 0) {
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(null, "source is null")
            throw NullPointerException()
        }
        val fallback = emptyList<BindAccount>()
        // LATEST keeps only the newest list when the subscriber falls behind, which suits a screen
        // that shows just the current one.
        val accounts = Flowable.create(AccountListSource(repository), BackpressureStrategy.LATEST)
        // Each list the source emits is pushed to refreshState.
        val observed = r_2(
            accounts,
            FunctionWrapper(8) { list -> refreshState.onNext(list as List<BindAccount>) },
            Functions.emptyConsumer<Any>(),
            Functions.EMPTY_ACTION
        )
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(fallback, "item is null")
        // Functions.justFunction maps any input to the empty fallback list; the subscription is
        // held until onCleared.
        disposables.add(t0_2(observed, Functions.justFunction<Any, Any>(fallback), 0).f())
    }

    /**
     * Asks the server once; the reply both becomes bindAccounts and is pushed to refreshState.
     */
    private fun requestBindAccounts() {
        disposables.add(
            e_2(
                repository.managerAccount,
                FunctionWrapper(7) { accounts ->
                    bindAccounts = accounts as List<BindAccount>
                    // The server's list replaces the stored one the screen showed first
                    refreshState.onNext(accounts)
                },
                1
            ).e()
        )
    }

    /**
     * Every user the repository emits is mapped to its profile and pushed to requestState.
     */
    private fun requestUserInfo() {
        disposables.add(
            r_2(
                repository.observeUser().map { with(v_2) { it.mapUserProfile } },
                FunctionWrapper(5) { user -> requestState.onNext(user as UserInfo) },
                Functions.emptyConsumer<Any>(),
                Functions.EMPTY_ACTION
            ).f()
        )
    }

    public override fun onCleared() {
        // clear disposes every subscription added here, pending bind and unbind requests included,
        // so their callbacks stop pushing to the subjects.
        disposables.clear()
    }

    fun doBindAccount(token: String, platform: String, isIdToken: Boolean) {
        // Only LOADING and ERROR (an ErrorInfo) are pushed to bindPlatformsState here. On completion, the result
        // shows up through refreshBindAccounts(true).
        bindPlatformsState.onNext(BookExtensionPair(GenreLoadingState.LOADING, null))
        val remote = repository.store.remote
        // Example: doBindAccount("abc", "google", true) sends {sns_platform=google, id_token=abc};
        // with isIdToken false the key is code, and any other platform sends access_token=abc.
        val params = mutableMapOf(Pair("sns_platform", platform))
        if ("google" == platform) {
            params[if (isIdToken) "id_token" else "code"] = token
        } else {
            params["access_token"] = token
        }
        val response = remote.client.api.value.bindSns(params)
        val request = ExceptionTransform.transformer<Any>().apply(
            io.reactivex.Completable.fromSingle(response)
        ) as Completable
        disposables.add(
            request
                .doOnError(FunctionWrapper(6) { error ->
                    bindPlatformsState.onNext(FallbackFunction(29).apply(error!!) as BookExtensionPair<*>)
                })
                .doOnComplete(BindStateRunnable(this, 0))
                .subscribe({}, {})
        )
    }

    /**
     * When notLogin is true and the list is non-empty, the list goes to bindPlatformsState as a
     * success (the bound-account rows and the success message). An empty
     * list, or notLogin false, goes to refreshState.
     */
    fun refreshBindAccounts(notLogin: Boolean) {
        val mapped = io.reactivex.internal.operators.single.f(
            repository.managerAccount,
            Functions.identity<Any>(),
            2
        )
        val recovered = io.reactivex.internal.operators.single.c_2(mapped, FallbackFunction(16), null, 1)
        disposables.add(
            e_2(
                recovered,
                FunctionWrapper(10) { list ->
                    val accounts = list as List<BindAccount>
                    // BindStateRunnable calls this with true after a bind and false after an
                    // unbind, so a bind with accounts reports its success here while an unbind
                    // just refreshes the list.
                    if (notLogin && accounts.isNotEmpty()) {
                        bindPlatformsState.onNext(BookExtensionPair(ExtensionType, accounts))
                    } else {
                        refreshState.onNext(accounts)
                    }
                },
                1
            ).e()
        )
    }

    fun unbindPlatform(platform: String) {
        // Same pattern as doBindAccount, but success is pushed here directly as an ExtensionType
        // pair with no data.
        unbindPlatformState.onNext(BookExtensionPair(GenreLoadingState.LOADING, null))
        val remote = repository.store.remote
        val response = remote.client.api.value.cancelSnsBinding(SnsModel(platform))
        val request = ExceptionTransform.transformer<Any>().apply(
            io.reactivex.Completable.fromSingle(response)
        ) as Completable
        // The two doOnComplete actions run in the order attached: the success state goes out
        // before refreshBindAccounts(false) sends the new list to refreshState.
        disposables.add(
            request
                .doOnError(FunctionWrapper(11) { error ->
                    unbindPlatformState.onNext(FallbackFunction(29).apply(error!!) as BookExtensionPair<*>)
                })
                .doOnComplete { unbindPlatformState.onNext(BookExtensionPair(ExtensionType, null)) }
                .doOnComplete(BindStateRunnable(this, 1))
                .subscribe({}, {})
        )
    }
}
