/*
 * Maps the relation list one to one, in order, to extended shelf items through
 * AppUtils.toChapterBundleEntity.
 */
package com.elritix.data

import app.model2.BookShelfFolderRelation
import app.model.ExtendBookShelf
import app.util3.AppUtils

internal object GetBookShelfSortByTimeLambda1 :Function1< List<BookShelfFolderRelation>, List<ExtendBookShelf> >{
    override fun invoke(p1: List<BookShelfFolderRelation>): List<ExtendBookShelf> {
        return p1.map { AppUtils.toChapterBundleEntity(it) }
    }
}
