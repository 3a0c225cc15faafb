package com.elritix.data

import app.model2.BookEntity
import model.Book

internal object GetBookLambda1_4:Function1<BookEntity, Book> {
    override fun invoke(it: BookEntity): Book {
        // Same conversion as GetBookLambda1_3: the entity is passed to v_2.T.
        return kotlin.reflect.v_2.T(it)
    }
}
