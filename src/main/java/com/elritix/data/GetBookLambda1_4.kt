package com.elritix.data

import app.model2.BookEntity
import model.Book

internal object GetBookLambda1_4:Function1<BookEntity, Book> {
    override fun invoke(it: BookEntity): Book {
        // Same conversion as GetBookLambda1_3: the entity is mapped by v_2.mapBookEntity.
        return with(kotlin.reflect.v_2) { it.mapBookEntity }
    }
}
