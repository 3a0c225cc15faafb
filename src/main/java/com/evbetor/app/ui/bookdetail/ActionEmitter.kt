/*
 * Runs as an Rx action bound to a book detail view model: type 0 emits an IS_GUGUBA notice pair
 * with 0, and any other type sends a fixed converted text to the error stream.
 */
package com.evbetor.app.ui.bookdetail

import extension.BookExtensionPair
import sc.ExtensionType
import functions.RxAction
import util.StringUtils

class ActionEmitter(private val viewModel: BookDetailViewModel, private val type: Int) : RxAction {
    override fun run() {
        when (type) {
            0 -> {
                viewModel.noticeSubject.onNext(BookExtensionPair(ExtensionType.IS_GUGUBA, 0))
            }
            else -> {
                viewModel.errorSubject.onNext(StringUtils.convert("好鸡冻，收到十枚赞"))
            }
        }
    }
}
