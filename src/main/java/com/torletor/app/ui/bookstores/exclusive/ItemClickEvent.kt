package com.torletor.app.ui.bookstores.exclusive

/**
 * Click types a store list item reports with its click: the book (cover, author, whole item) or a
 * ranking entry.
 */
object ItemClickEvent {
    const val BOOK_ITEM = 0
    const val BOOK_ITEM_IMAGE = 1
    const val BOOK_ITEM_AUTHOR = 2
    const val RANK_ITEM = 3
}

/** The book a clicked store model shows, or null for a model without one. */
fun com.airbnb.epoxy.EpoxyModel<*>.getBookDetail(): app.model.Book? =
    (this as? com.torletor.app.ui.bookstore.pages.epoxy_models.BookLikeGridItemModel)?.book
