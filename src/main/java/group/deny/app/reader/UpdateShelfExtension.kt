/*
 * Updates the reader popup's bookshelf button for whether the book is shelved. If the book is not
 * shelved and auto-add is pending, it adds the book once and records an automatic add event.
 */
package group.deny.app.reader

import android.widget.PopupWindow
import com.bumptech.glide.c_2
import com.mirotro.academy.R
import group.deny.app.analytics.AnalyticsTracker
import elritix.io.component.widget.IconTextView

fun ReaderActivity.showBookShelfExtension(inBookshelf: Boolean) {
    // The exit dialog is skipped when the book is already shelved or will be added here.
    skipExitDialog = inBookshelf || autoAddLibrary
    val popup = mPopupView.target as PopupWindow
    val addToShelf = popup.contentView.findViewById<IconTextView>(
        R.id.popup_reader_action_add
    )
    if (inBookshelf) {
        addToShelf.setText(getString(R.string.detail_already_detail))
        addToShelf.setIcon(R.drawable.ic_remove_white)
    } else {
        addToShelf.setText(getString(R.string.add_to_bookshelf))
        addToShelf.setIcon(R.drawable.ic_add_white)
        // Auto-add fires once: the flag is cleared after adding, so later calls only update the
        // button.
        if (autoAddLibrary) {
            c_2.b(bookId.toString())
            val eventId = "6"
            AnalyticsTracker.trackAddToLibrary(
                bookId = bookId.toString(),
                status = mBook.book.sectionId.toString(),
                position = eventId,
                byUser = false
            )
            mViewModel.addToBookshelf()
            autoAddLibrary = false
        }
    }
}
