/*
 * Reports the install referrer and records locally that it was reported. The ApiService Single is
 * passed to e_2 with a lambda that sets a cache flag, then through ExceptionResolver, then to f
 * with a lambda that builds the result.
 */
package com.elritix.data

import com.elritix.data.network.ApiService
import com.elritix.data.network.model.MessageModel
import com.elritix.data.transform.ExceptionResolver
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f
import io.reactivex.Single

class TrackingDataRepository(val store: AppStore) {

    fun reportInstallReferrerV2(referrer: String, type: String): f {
        val network = store.network
        val single = (network.client.apiService.value as ApiService).reportInstallReferrer(referrer, type)
        // The lambda ignores the MessageModel and only sets install_referrer_reported to true in
        // store.cache.
        val reported = e_2(
            single,
            FunctionAdapter(27) { _: MessageModel ->
                store.cache.putCacheBoolean("install_referrer_reported", true)
            },
            1
        )
        val transformed = ExceptionResolver().apply(reported) as Single<*>
        // isSuccess is true only for code 200: a reply with code 500 gives isSuccess false, with
        // desc kept as the message.
        return f(
            transformed,
            FunctionAdapter(28) { model: MessageModel ->
                com.elritix.data.model.ReportInstallReferrerResult(
                    isSuccess = model.code == 200,
                    message = model.desc
                )
            },
            2
        )
    }
}
