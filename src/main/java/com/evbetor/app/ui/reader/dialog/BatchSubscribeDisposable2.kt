/*
 * Function from IntArray to IntArray that holds the batch subscribe view model, a start position
 * and a limit, and throws NullPointerException on each call.
 */
package com.evbetor.app.ui.reader.dialog

import com.evbetor.app.ui.subscribe.BatchSubscribeViewModel

internal class BatchSubscribeDisposable2 constructor(
    val ui: BatchSubscribeViewModel,
    private val startPosition: Int,
    private val limit: Int
) : (IntArray) -> IntArray {
    override fun invoke(p1: IntArray): IntArray = throw NullPointerException()
}
