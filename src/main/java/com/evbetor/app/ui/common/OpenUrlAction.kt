/*
 * Invoking this function passes the stored URL and the fragment's context to c_2.n.
 */
package com.evbetor.app.ui.common

import com.bumptech.glide.c_2

class OpenUrlAction(
    private val fragment: ExternalWebFragment,
    val url: String
) : () -> Unit {
    override fun invoke() {
        c_2.n(
            fragment.requireContext(),
            url
        )
    }
}
