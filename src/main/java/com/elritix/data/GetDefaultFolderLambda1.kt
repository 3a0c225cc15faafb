/*
 * Converts one shelf item into a book-info object through AppUtils.toBookInfo.
 */
package com.elritix.data

import entity.BookShelfItem
import app.model.Book2
import app.util3.AppUtils

internal object GetDefaultFolderLambda1 :Function1< BookShelfItem, Book2>{
     override fun invoke(p1: BookShelfItem): Book2 {
        return AppUtils.toBookInfo(p1)
    }
}
