package com.torletor.app.ui.bookshelf.shelf

import android.view.View
import androidx.credentials.v_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.android.play.core.appupdate.d_2
import extension.BookExtensionPair
import io.reactivex.schedulers.Schedulers
import sc.ErrorInfo
import com.mirotro.academy.R
import app.model.ExtendBookShelf

class ShelfItemLongClickListener(private val fragment: ShelfFragment) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val selectAdapter = adapter as ShelfSelectAdapter
        // In edit mode a long press toggles selection, the same as a tap.
        if (selectAdapter.editMode) {
            fragment.adapter.apply { this.toggleSelection(position) }
        } else {
            val extendBookShelf = (fragment.adapter.data[position] as ExtendBookShelf)
            val bookId = extendBookShelf.bookShelf.bookId
            // Recommended entries, with book id -1, never get the info dialog.
            if (bookId != -1) {
                val data = selectAdapter.data
                // The dialog is only built while position is within the select adapter's data.
                if (data.size > position) {
                    val bookInfoDialog = BookInfoDialog(fragment.requireContext(), R.style.BottomDialog)

                    // Each dialog gets its own fresh disposable container and view model.
                    bookInfoDialog.disposables = io.reactivex.disposables.CompositeDisposable()
                    val viewModel = ShelfDialogViewModel(v_2.q(), v_2.p(), bookId)
                    bookInfoDialog.viewModel = viewModel

                    // Shown first: the dialog subscribes to the view model's (publish) subject as it is created.
                    bookInfoDialog.show()
                    // Load the book and its extension for the dialog.
                    val book = viewModel.repository.getBook(viewModel.sourceType)
                    // A failed load is published as the error pair with its code and message.
                    val guarded = book.map(RequestBookAndExtensionMapper::invoke)
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn { BookExtensionPair(ErrorInfo(d_2.G(it).code, d_2.G(it).desc), null) }
                    // The subscription is handed to the view model's b.
                    viewModel.b(guarded.subscribe(RequestBookAndExtensionHandler(viewModel)::invoke))
                }
            }
        }
    }
}
