/*
 * Completion action for a delete request that emits true on deleteSubject, matching the false from
 * DeleteBookErrorHandler.
 */
package com.torletor.app.ui.bookshelf.shelf

import functions.RxAction

class ViewModelCompleteAction(val viewModel: ShelfDialogViewModel) : RxAction {
    override fun run() {
        viewModel.deleteSubject.onNext(true) //更新删除状态
    }
}
