/*
 * Callback for a loaded chapter list, tied to the batch subscribe view model, that throws
 * NullPointerException on each call.
 */
package com.evbetor.app.ui.reader.dialog

import com.evbetor.app.ui.subscribe.BatchSubscribeViewModel

import app.model.Chapter

internal class RequestCatalogDisposable1 constructor(val ui: BatchSubscribeViewModel) : (List<Chapter>) -> Unit {
    override fun invoke(p1: List<Chapter>) {
        throw NullPointerException()
    }
}
