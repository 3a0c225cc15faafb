/*
 * Maps any Throwable to a BookExtensionPair tagged ExtensionStatus with a null payload, and the
 * error itself is dropped.
 */
package com.evbetor.app.ui.discount

import result.BookExtensionPair
import result.ExtensionStatus

object SkuErrorMapper : (Throwable) -> BookExtensionPair {
    override fun invoke(err: Throwable): BookExtensionPair =
        BookExtensionPair(ExtensionStatus, null)
}
