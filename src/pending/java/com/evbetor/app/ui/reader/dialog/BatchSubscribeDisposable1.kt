/*
 * Stateless singleton that maps a BatchSubscribeInfo to its chapterIds array.
 */
package com.evbetor.app.ui.reader.dialog

import com.evbetor.app.ui.subscribe.BatchSubscribeViewModel

import model.BatchSubscribeInfo

internal object BatchSubscribeDisposable1 : (BatchSubscribeInfo) -> IntArray {
    override fun invoke(p1: BatchSubscribeInfo): IntArray = p1.chapterIds
}
