/*
 * Reads the list stored under the "data" key of a response map and copies each entry, in order,
 * into a grade-book model. The cover value is passed through f0 first, and every other field is
 * copied as is.
 */
package com.elritix.data

import com.elritix.data.network.model.ShelfGradeBookModel
import model.ShelfGradeBook

internal object GetShelfGradeBookLambda1:Function1< Map<String, List<ShelfGradeBookModel>>, List<ShelfGradeBook>?> {
    override fun invoke(it: Map<String, List<ShelfGradeBookModel>>): List<ShelfGradeBook>? {
         val data = it["data"]
        return if (data != null) {
            data.map {
                ShelfGradeBook(
                    bookId = it.bookId,
                    bookName = it.bookName,
                    sectionId = it.sectionId,
                    bookCover   = kotlin.reflect.v_2.f0(it.bookCover),
                    groupId = it.groupId,
                    badgeColor = it.badgeColor,
                    badgeText = it.badgeText
                )

            }
        } else {
           // A missing or null "data" entry yields null rather than an empty list, so callers must
           // handle null.
           null
        }
    }
}
