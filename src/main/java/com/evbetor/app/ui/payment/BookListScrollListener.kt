/*
 * Opens the detail page of a book tapped in the recharge-success dialog's recommended list,
 * marking the visit with source page "pay", then dismisses the dialog.
 */
package com.evbetor.app.ui.payment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import model.BookListInfo

/** A tap on a recommended book in the recharge-success dialog opens its detail and closes the dialog. */
class BookListScrollListener(
    private val dialog: RechargeSuccessDialog,
    private val bookList: BookListInfo,
    private val adapter: RechargeSuccessDialog.BookAdapter
) : OnItemClickListener() {
    /**
     * The item is read from the adapter given at construction; the adapter passed in is not used.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // When getItem gives null, nothing opens and the dialog stays.
        val book = this.adapter.getItem(position) ?: return
        // The book id goes to the detail screen as a string extra.
        dialog.context.startActivity(
            Intent(dialog.context, BookDetailActivity::class.java)
                .putExtra("book_id", book.id.toString())
                .putExtra("source_page", "pay")
        )
        dialog.dismiss()
    }
}
