package com.elritix.data.transform

import com.elritix.data.AppStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.SingleSource
import qf.Function

/**
 * Same per-item balance refresh as BalanceRefresher, as a function object; it writes to the
 * database directly, not through updateBalance.
 */
internal class ObservableRefreshBalance(private val store: AppStore) :
    (Any) -> SingleSource<Any> {
    override fun invoke(t: Any): SingleSource<Any> {
        val balance = io.reactivex.internal.operators.single.e_2(
            store.network.fetchSettings(),
            DelegatingCallback(2) { model: BalanceModel ->
                store.database.updateUserValues(model.coin, model.premium, model.dedicatedPremium)
            },
            1
        )
        // Emit the original item once the balance has been stored
        val mapped = io.reactivex.internal.operators.single.f(balance, DelegatingCallback(3) { _: Any? -> t }, 2)
        // A failed balance refresh still emits the original item
        return io.reactivex.internal.operators.single.c_2(mapped, Function<Throwable, Any> { t }, null, 1)
    }
}
