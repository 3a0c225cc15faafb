/*
 * Handles taps on a topic row's shelf button. It shows a loading dialog, loads the book's
 * extension data, then adds the book to the default library. A failure goes out through
 * addResultSubject, and success reaches a TaskRunnable on RxSchedulers.scheduler. Analytics is
 * sent right away, before the result arrives.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evbetor.app.TaskRunnable
import com.mirotro.academy.R
import group.deny.app.analytics.AnalyticsTracker
import sc.BookExtensionPair
import sc.ErrorInfo
import uf.RxSchedulers
import errors.ErrorMapper

class ShelfClickListener(val fragment: TopicFragment) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Taps on the row's other child views are ignored.
        if (view?.id == R.id.topic_item_shelf_group) {
            fragment.loadingDialog.setMessage(fragment.getString(R.string.add_shelf_loading))
            fragment.loadingDialog.show()
            // errorCode holds the tapped book's id, and the analytics call below reads it back.
            fragment.errorCode = fragment.adapter.data[position].bookId

            val viewModel = fragment.viewModel
            val bookId = fragment.adapter.getItemId(position).toInt()
            val disposable = viewModel.bookRepo
                .loadBookExtension(bookId)
                .flatMapCompletable { viewModel.bookShelfRepo.addToDefaultLibrary(bookId) }
                .doOnError {
                    // The error becomes a code and description paired with a null payload; the
                    // subscribe error handler then only prints the stack trace.
                    viewModel.addResultSubject.onNext(
                        BookExtensionPair(
                            ErrorInfo(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc),
                            null
                        )
                    )
                }
                .observeOn(RxSchedulers.scheduler)
                .subscribe(TaskRunnable(viewModel, position, 1), Throwable::printStackTrace)
            viewModel.b(disposable)

            AnalyticsTracker.trackAddToLibrary(
                fragment.errorCode.toString(),
                fragment.adapter.data[position].status.toString(),
                "0",
                true
            )
        }
    }
}
