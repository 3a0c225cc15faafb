/*
 * Opens a RewardDialog for the current book id once the book has loaded, with the activity as the
 * listener and the activity's fragment manager as the host; before the book loads, clicks do
 * nothing.
 */
package com.evbetor.app.ui.bookdetail

import android.os.Bundle
import com.evbetor.app.ui.reader.dialog.RewardDialog

class BookDetailActivityOnEpoxyItemClick2(private val activity: BookDetailActivity) : () -> Unit {
    override fun invoke() {
        if (activity.book != null) {
            val bookId = activity.bookId
            val dialog = RewardDialog().apply { arguments = Bundle().apply { putInt("book_id", bookId) } }
            dialog.listener = activity
            dialog.show(activity.supportFragmentManager, "RewardDialog")
        }
    }
}
