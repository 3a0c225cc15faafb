/*
 * Converts a network book model to a detail object, saves it, and returns the entity that
 * saveBookInfo hands back.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import app.model2.BookEntity
import app.util3.AppUtils

internal class GetBookLambda1_1(private val repository: BookShelfDataRepository):Function1<BookModel, BookEntity > {
    override fun invoke(it: BookModel): BookEntity {
        return repository.coreStore.database.saveBookInfo(AppUtils.toBookDetail(it))
    }
}
