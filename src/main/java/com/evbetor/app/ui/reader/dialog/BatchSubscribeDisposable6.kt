/*
 * Error callback for the batch subscribe view model that answers any Throwable with a
 * NullPointerException.
 */
package com.evbetor.app.ui.reader.dialog

import com.evbetor.app.ui.subscribe.BatchSubscribeViewModel

internal class BatchSubscribeDisposable6 constructor(val ui: BatchSubscribeViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        throw NullPointerException()
    }
}
