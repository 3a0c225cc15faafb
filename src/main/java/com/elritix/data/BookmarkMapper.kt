package com.elritix.data

import app.model2.BookmarkEntity
import app.model.Bookmark
import app.util3.AppUtils

/**
 * @see [app.util3.AppUtils.toCategoryEntity]
 */
internal object BookmarkMapper : (BookmarkEntity) -> Bookmark by AppUtils::toCategoryEntity
