/*
 * On any error, this emits the entity given at construction if one exists. Otherwise it fails with
 * the same Throwable.
 */
package com.elritix.data

import app.model2.BookEntity

internal class GetBookLambda1_2(private val book:BookEntity?):Function1<Throwable, io.reactivex.SingleSource<BookEntity>> {
    override fun invoke(p1: Throwable): io.reactivex.SingleSource<BookEntity> {
        return if (book != null) {
            io.reactivex.Single.just(book)
        } else {
            io.reactivex.Single.error(p1)
        }
    }
}
