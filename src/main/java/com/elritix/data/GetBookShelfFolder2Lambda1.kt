/*
 * Maps each relation to an extended shelf item through AppUtils.toChapterBundleEntity, one output
 * per input, in the same order.
 */
package com.elritix.data

import app.model2.BookShelfFolderRelation
import app.model.ExtendBookShelf
import app.util3.AppUtils

internal object  GetBookShelfFolder2Lambda1:Function1< List<BookShelfFolderRelation>, List<ExtendBookShelf> > {
    override fun invoke(it: List<BookShelfFolderRelation>): List<ExtendBookShelf> {
         return it.map {
             AppUtils.toChapterBundleEntity(it)
         }
    }
}
