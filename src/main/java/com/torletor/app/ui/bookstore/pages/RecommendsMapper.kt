/*
 * Wraps a book list in a Resource whose state depends only on whether the list is empty.
 */
package com.torletor.app.ui.bookstore.pages

import model.BookDetail
import resource.Resource
import resource.ResourceState2

internal object RecommendsMapper : (List<BookDetail>) -> Resource<List<BookDetail>> {
    override fun invoke(books: List<BookDetail>): Resource<List<BookDetail>> {
        // An empty list gives Loading with null data, never an empty Success.
        return if (books.isEmpty())
            Resource(ResourceState2.Loading, null)
        else
            Resource(ResourceState2.Success, books)
    }
}
