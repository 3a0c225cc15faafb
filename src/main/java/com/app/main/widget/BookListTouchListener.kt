/*
 * Reads the tapped book from the constructor's adapter, not from the adapter the callback passes
 * in. It opens BookDetailActivity from the dialog's context, with the book id as a string and
 * "pay" as the source page, then dismisses the dialog.
 */
package com.app.main.widget

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.view.RechargeSuccessDialog2
import common.domain.data.model.RechargeInfo

/** A tap on a recommended book in the recharge-success dialog opens its detail and closes the dialog. */
class BookListTouchListener(
    private val dialog: RechargeSuccessDialog2,
    private val bookList: RechargeInfo.BookListInfo,
    private val adapter: RechargeSuccessDialog2.BookAdapter
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A position with no item returns early, and the dialog stays open.
        val book = this.adapter.getItem(position) ?: return
        dialog.context.startActivity(
            Intent(dialog.context, BookDetailActivity::class.java)
                .putExtra("book_id", book.id.toString())
                .putExtra("source_page", "pay")
        )
        dialog.dismiss()
    }
}
