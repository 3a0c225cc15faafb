/*
 * Callback for item clicks that takes an integer type code, plus an item and a name that both
 * default to null.
 */
package com.evbetor.app.ui.payment.epoxy_helpers

interface EpoxyOnItemClickListener {
    fun onClick(
        type: Int,
        item: Any? = null,
        name: String? = null,
    )
}
