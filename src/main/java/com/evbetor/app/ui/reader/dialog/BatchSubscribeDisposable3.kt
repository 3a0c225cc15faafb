/*
 * Predicate over an IntArray for the batch subscribe view model; empty and non-empty input both
 * end in NullPointerException.
 */
package com.evbetor.app.ui.reader.dialog

import com.evbetor.app.ui.subscribe.BatchSubscribeViewModel

internal class BatchSubscribeDisposable3 constructor(val ui: BatchSubscribeViewModel) :
    (IntArray) -> Boolean {
    override fun invoke(p1: IntArray): Boolean {
        if (p1.isEmpty()) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
