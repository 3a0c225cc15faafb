package com.elritix.data

import app.model2.BookEntity
import model.Book

internal object GetBookLambda1_3:Function1<BookEntity,Book> {
    override fun invoke(p: BookEntity): Book {
        // Same conversion as GetBookLambda1_4: the entity is mapped by v_2.mapBookEntity.
        return with(kotlin.reflect.v_2) { p.mapBookEntity }
    }
}
