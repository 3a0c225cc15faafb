package com.evbetor.app.ui.accountcenter.record.subscribe

import functions.ItemResultMapper
import functions.RxConsumer
import io.reactivex.SingleSource

// Adapts a Kotlin function to the Rx consumer and mapper interfaces; type tells the callers apart.
class RxWrapper(val type : Int,val function : Function1<Any?, Any?>) : RxConsumer<Any?>, ItemResultMapper<Any, SingleSource<*>> {
    /**
     * As a mapper, the function must return a SingleSource (a BookListResult), or the cast throws
     * ClassCastException.
     */
    override fun apply(v: Any): SingleSource<*> {
        return function(v) as SingleSource<*>
    }

    /**
     * As a consumer, the function's return value is dropped.
     */
    override fun accept(it: Any?) {
        function(it)
    }

}
