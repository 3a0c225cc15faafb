/*
 * Matches strings equal to the given key, and a null key matches none.
 */
package com.elritix.data.transform

class RxStoreInvalidateTracker(private val key: String?) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it == key
    }
}
