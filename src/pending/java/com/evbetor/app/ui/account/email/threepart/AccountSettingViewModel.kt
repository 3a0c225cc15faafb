package com.evbetor.app.ui.account.email.threepart

import androidx.lifecycle.ViewModel
import androidx.work.impl.d_2
import com.android.billingclient.api.s_2
import com.google.firebase.messaging.h_2
import com.evbetor.app.FunctionWrapper
import com.evbetor.app.ad.AdUtils
import com.elritix.data.AccountListSource
import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.SnsModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.flowable.f0_2
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.flowable.t0_2
import io.reactivex.internal.operators.single.e_2
import kotlin.collections.p0_2
import lf.Completable
import sc.BookExtensionPair
import sc.GenreLoadingState

/**
 * All subscriptions start in init, so constructing this view model already issues the
 * account-list, managerAccount and user requests.
 */
class AccountSettingViewModel(val repository: UserDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    val bindPlatformsState: io.reactivex.subjects.f<BookExtensionPair<*>> = io.reactivex.subjects.f.create()
    val unbindPlatformState: io.reactivex.subjects.f<BookExtensionPair<*>> = io.reactivex.subjects.f.create()
    val refreshState = d_2.i("create(...)")
    val requestState = AdUtils.createSubject<Any>("create(...)")

    /**
     * This stays empty until managerAccount delivers, so anything read before then sees no bound
     * accounts.
     */
    var bindAccounts = listOf<String>()

    /**
     * A negative user id makes the first call throw, so the constructor fails before the other two
     * requests start.
     */
    init {
        observerBindAccountList()
        requestBindAccounts()
        requestUserInfo()
    }

    private fun observerBindAccountList() {
        // No publisher exists for a negative user id
        if (repository.dataSource.userId() < 0) {
            b_2.b(null, "source is null")
            throw NullPointerException()
        }
        // This empty list is passed to t0_2 together with the observed stream, and it is
        // null-checked just before that.
        val fallback = emptyList<String>()
        val accounts = f0_2(AccountListSource(repository), 5)
        val observed = r_2(
            accounts,
            FunctionWrapper(8) { list: List<String> -> refreshState.onNext(list) },
            b_2.d,
            b_2.c
        )
        b_2.b(fallback, "item is null")
        disposables.add(t0_2(observed, s_2(fallback, 4), 0).f())
    }

    private fun requestBindAccounts() {
        disposables.add(
            e_2(
                repository.managerAccount,
                FunctionWrapper(7) { accounts: List<String> -> bindAccounts = accounts },
                1
            ).e()
        )
    }

    private fun requestUserInfo() {
        disposables.add(
            r_2(
                repository.observeUser(),
                FunctionWrapper(5) { user: Any -> requestState.onNext(user) },
                b_2.d,
                b_2.c
            ).f()
        )
    }

    /**
     * Every subscription in this class is added to disposables, so this one call covers all of
     * them.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    fun doBindAccount(token: String, platform: String, isIdToken: Boolean) {
        // Only LOADING and ERROR are pushed to bindPlatformsState here. On completion, the result
        // shows up through refreshBindAccounts(true).
        bindPlatformsState.onNext(BookExtensionPair(GenreLoadingState.LOADING, null))
        val remote = repository.dataSource.remote
        val params = p0_2.f(Pair("sns_platform", platform))
        // For Google, the token goes under id_token or code depending on isIdToken; every other
        // platform sends access_token. For example, token "x", platform "google" and isIdToken
        // false give {sns_platform=google, code=x}.
        if ("google" == platform) {
            params[if (isIdToken) "id_token" else "code"] = token
        } else {
            params["access_token"] = token
        }
        val response = remote.client.api.value.bindSns(params)
        val request = ExceptionTransform().a(
            io.reactivex.internal.operators.completable.c_2(response, 3)
        ) as Completable
        disposables.add(
            request
                .d(FunctionWrapper(6) { error: Throwable ->
                    bindPlatformsState.onNext(BookExtensionPair(GenreLoadingState.ERROR, error))
                })
                .c(BindStateRunnable(this, 0))
                .e()
        )
    }

    /**
     * When notLogin is true and the list is non-empty, the list goes to requestState. An empty
     * list, or notLogin false, goes to refreshState.
     */
    fun refreshBindAccounts(notLogin: Boolean) {
        val mapped = io.reactivex.internal.operators.single.f(
            repository.managerAccount,
            FunctionWrapper(9) { accounts: List<String> -> accounts },
            2
        )
        val recovered = io.reactivex.internal.operators.single.c_2(mapped, h_2(16), null, 1)
        disposables.add(
            e_2(
                recovered,
                FunctionWrapper(10) { accounts: List<String> ->
                    if (notLogin && accounts.isNotEmpty()) {
                        requestState.onNext(accounts)
                    } else {
                        refreshState.onNext(accounts)
                    }
                },
                1
            ).e()
        )
    }

    /**
     * Completion runs kind 1, which refreshes with false, so the list after unbinding always lands
     * on refreshState.
     */
    fun unbindPlatform(platform: String) {
        unbindPlatformState.onNext(BookExtensionPair(GenreLoadingState.LOADING, null))
        val remote = repository.dataSource.remote
        val response = remote.client.api.value.cancelSnsBinding(SnsModel(platform))
        val request = ExceptionTransform().a(
            io.reactivex.internal.operators.completable.c_2(response, 3)
        ) as Completable
        disposables.add(
            request
                .d(FunctionWrapper(11) { error: Throwable ->
                    unbindPlatformState.onNext(BookExtensionPair(GenreLoadingState.ERROR, error))
                })
                .c(BindStateRunnable(this, 1))
                .e()
        )
    }
}
