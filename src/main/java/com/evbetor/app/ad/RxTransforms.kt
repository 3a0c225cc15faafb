package com.evbetor.app.ad

import com.elritix.data.transform.ErrorTransformer
import io.reactivex.Single

/** A request single with its failures resolved to ResolvedErrorException (the second argument is the same single). */
object RxTransforms {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun handleErrors(single: Single<*>): Single<*> = (single as Single<Any>).compose(ErrorTransformer<Any>())

    @JvmStatic
    fun handleSingleErrors(single: Single<*>, same: Any?): Single<*> = handleErrors(single)
}

/** The same resolution under the name the store sources call (SingleTransforms.compose(request, request)). */
object SingleTransforms {
    @JvmStatic
    fun compose(single: Single<*>, same: Any?): Single<*> = RxTransforms.handleErrors(single)
}
