package com.torletor.app.ui.bookshelf.shelf

import android.view.View
import androidx.credentials.v_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.qiyukf.nimlib.session.z_2
import com.mirotro.academy.R
import app.model.ExtendBookShelf
import uf.RxSchedulers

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
                    bookInfoDialog.disposables = io.reactivex.disposables.a_2()
                    val viewModel = ShelfDialogViewModel(v_2.q(), v_2.p(), bookId)
                    bookInfoDialog.viewModel = viewModel

                    // Load the book and its extension for the dialog.
                    val book = viewModel.repository.getBook(viewModel.bookId)
                    val mapped = io.reactivex.internal.operators.single.f(
                        book,
                        RxFunctionAdapter(0, `ShelfDialogViewModel$requestBookAndExtension$disposable$1`.INSTANCE),
                        2
                    ).h(RxSchedulers.defaultScheduler)
                    val guarded = io.reactivex.internal.operators.single.c_2(mapped, z_2(3), null, 1)
                    val onBook = RxFunctionAdapter(1, `ShelfDialogViewModel$requestBookAndExtension$disposable$3`(viewModel))
                    // The subscription is handed to the view model's b before the dialog is shown.
                    viewModel.b(io.reactivex.internal.operators.single.e_2(guarded, onBook, 1).e())

                    bookInfoDialog.show()
                }
            }
        }
    }
}
