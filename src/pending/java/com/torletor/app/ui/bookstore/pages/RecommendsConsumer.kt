/*
 * Pushes each book-list Resource onto HomeViewModel's recommendsSubject as is, including Loading
 * states with null data.
 */
package com.torletor.app.ui.bookstore.pages

import model.BookDetail
import resource.Resource

internal class RecommendsConsumer(private val viewModel: HomeViewModel) :
    (Resource<List<BookDetail>>) -> Unit {
    override fun invoke(resources: Resource<List<BookDetail>>) {
        viewModel.recommendsSubject.onNext(resources)
    }
}
