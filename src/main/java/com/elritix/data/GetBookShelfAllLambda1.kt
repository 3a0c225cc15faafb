/*
 * Maps each shelf-folder relation to an extended shelf item with AppUtils.toChapterBundleEntity,
 * keeping order. An empty list stays empty.
 */
package com.elritix.data

import app.model2.BookShelfFolderRelation
import app.model.ExtendBookShelf
import app.util3.AppUtils

internal object GetBookShelfAllLambda1:Function1<List<BookShelfFolderRelation>,List<ExtendBookShelf> >{
    override fun invoke(it: List<BookShelfFolderRelation>): List<ExtendBookShelf> {
        return it.map { AppUtils.toChapterBundleEntity(it) }
    }

}
