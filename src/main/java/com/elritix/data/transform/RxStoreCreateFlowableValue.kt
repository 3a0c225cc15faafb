/*
 * Unwraps a ValueHolder's value, and a null value throws NullPointerException.
 */
package com.elritix.data.transform

object RxStoreCreateFlowableValue : (ValueHolder) -> Any {
    override fun invoke(it: ValueHolder): Any {
        return it.value!!
    }

}
