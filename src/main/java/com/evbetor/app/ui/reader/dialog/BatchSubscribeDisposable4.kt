/*
 * Function from an IntArray to a ChapterResult, bound to a batch subscribe view model, that throws
 * NullPointerException on each call.
 */
package com.evbetor.app.ui.reader.dialog

import com.evbetor.app.ui.subscribe.BatchSubscribeViewModel

import reactive.ChapterResult

internal class BatchSubscribeDisposable4 constructor(val ui: BatchSubscribeViewModel) : (IntArray) -> ChapterResult {
    override fun invoke(p1: IntArray): ChapterResult = throw NullPointerException()
}
