/*
 * Maps favourite shelf relations to extended items. Empty input returns emptyList() directly;
 * otherwise each relation is converted in order.
 */
package com.elritix.data

import app.model2.BookShelfFolderRelation
import app.model.ExtendBookShelf
import app.util3.AppUtils

internal object GetFavoriteBookShelfLambda1:Function1< List<BookShelfFolderRelation>, List<ExtendBookShelf> >{
    override fun invoke(p1: List<BookShelfFolderRelation>): List<ExtendBookShelf> {
        return if (p1.isEmpty()) {
            emptyList()
        } else {
            p1.map { AppUtils.toChapterBundleEntity(it) }        }
    }
}
