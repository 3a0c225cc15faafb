package com.elritix.data.transform

import com.elritix.data.AppStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.Flowable
import io.reactivex.Completable
import io.reactivex.SingleSource
import io.reactivex.CompletableSource
import io.reactivex.Single
import qf.Function

/**
 * Writes a freshly fetched balance to the local database alongside an upstream stream, for
 * Flowable, Single and Completable sources.
 */
class BalanceRefresher(private val store: AppStore) {

    fun refreshBalanceFlowable(upStream: Flowable<out Any>): Flowable<Any> {
        val function = fun(t: Any): SingleSource<Any> {
            val balance = io.reactivex.internal.operators.single.e_2(
                store.network.fetchSettings(),
                DelegatingCallback(0, this::updateBalance),
                1
            )
            // Emit the original item once the balance has been stored
            val mapped = io.reactivex.internal.operators.single.f(balance, DelegatingCallback(1) { _: Any? -> t }, 2)
            // A failed balance refresh still emits the original item
            return io.reactivex.internal.operators.single.c_2(mapped, Function<Throwable, Any> { t }, null, 1)
        }
        // Kind 8 makes DelegatingCallback.apply cast the function's result to SingleSource, which this
        // function always returns.
        val mapper = DelegatingCallback(8, function)
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        @Suppress("UNCHECKED_CAST")
        return upStream.flatMapSingle(mapper as io.reactivex.functions.Function<Any, SingleSource<Any>>)
    }

    /**
     * Same per-item refresh as refreshBalanceFlowable, applied to a single upstream value.
     */
    fun refreshBalanceSingle(upStream: Single<Any>): SingleSource<Any> {
        val function = fun(t: Any): SingleSource<Any> {
            val balance = io.reactivex.internal.operators.single.e_2(
                store.network.fetchSettings(),
                DelegatingCallback(4, this::updateBalance),
                1
            )
            // Emit the original item once the balance has been stored
            val mapped = io.reactivex.internal.operators.single.f(balance, DelegatingCallback(5) { _: Any? -> t }, 2)
            // A failed balance refresh still emits the original item
            return io.reactivex.internal.operators.single.c_2(mapped, Function<Throwable, Any> { t }, null, 1)
        }
        // Kind 7 casts the function's result to SingleSource, matching its return type.
        return io.reactivex.internal.operators.single.f(upStream, DelegatingCallback(7, function), 1)
    }

    fun refreshBalanceCompletable(upStream: Completable): CompletableSource {
        // Unlike the two methods above, no error fallback is attached to this balance fetch.
        val balance = io.reactivex.internal.operators.single.e_2(
            store.network.fetchSettings(),
            DelegatingCallback(6, this::updateBalance),
            1
        )
        val balanceCompletable = Completable.fromSingle(balance)
        val refresh = balanceCompletable.onErrorComplete()
        return upStream.andThen(refresh)
    }

    /**
     * Only coins, premium and bonus from the response are stored.
     */
    private fun updateBalance(model: BalanceModel) {
        store.database.updateUserValues(model.coin, model.premium, model.dedicatedPremium)
    }
}
