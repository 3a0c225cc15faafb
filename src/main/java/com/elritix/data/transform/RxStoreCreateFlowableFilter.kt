/*
 * Passes only ValueHolders whose value is non-null and drops the rest.
 */
package com.elritix.data.transform

object RxStoreCreateFlowableFilter : (ValueHolder) -> Boolean {
    override fun invoke(it: ValueHolder): Boolean {
        return it.value != null
    }
}
