/*
 * Publishes each received ReadLog list, empty lists included, onto BookStoreViewModel's
 * readLogSubject.
 */
package com.torletor.app.ui.bookstores

import model.ReadLog

internal class ReadLogConsumer(private val viewModel: BookStoreViewModel) : (List<ReadLog>) -> Unit {
    override fun invoke(it: List<ReadLog>) {
        viewModel.readLogSubject.onNext(it)
    }
}
