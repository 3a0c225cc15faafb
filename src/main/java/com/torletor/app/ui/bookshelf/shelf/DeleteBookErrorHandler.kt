/*
 * Error callback for a delete request. Any throwable is reported by emitting false on the view
 * model's deleteSubject, the failure counterpart of ViewModelCompleteAction.
 */
package com.torletor.app.ui.bookshelf.shelf

import kotlin.jvm.functions.Function1

internal class DeleteBookErrorHandler(val viewModel: ShelfDialogViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.deleteSubject.onNext(false) //更新删除状态
    }
}
