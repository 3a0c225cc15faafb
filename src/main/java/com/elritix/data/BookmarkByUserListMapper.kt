package com.elritix.data

import app.model2.BookmarkEntity
import app.model.Bookmark

/**
 * @see [com.elritix.data.BookmarkMapper]
 */
internal object BookmarkByUserListMapper : (List<BookmarkEntity>) -> List<Bookmark> by { it.map { bookmark -> BookmarkMapper(bookmark) } }
