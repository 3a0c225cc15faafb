/*
 * An empty page becomes NoMore when page is above 1 and Empty on page 1. A non-empty page is
 * appended to the view model's items, and Success carries that whole accumulated list.
 */
package com.torletor.app.ui.ranking

import app.model.RankingBookList
import sc.BookExtensionPair
import sc.Empty
import domain.NoMore
import sc.Success

// Builds the state pair for a loaded ranking page, collecting its items
internal class RankingListMapper(private val viewModel: RankingListViewModel) :
    (RankingBookList) -> BookExtensionPair<Any?> {

    override fun invoke(it: RankingBookList): BookExtensionPair<Any?> {
        return if (it.list.isEmpty()) {
            if (viewModel.page > 1) {
                BookExtensionPair(NoMore, null)
            } else {
                BookExtensionPair(Empty, null)
            }
        } else {
            viewModel.items.addAll(it.list)
            BookExtensionPair(Success, viewModel.items)
        }
    }

}
