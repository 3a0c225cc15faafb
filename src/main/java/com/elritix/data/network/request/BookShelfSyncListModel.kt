package com.elritix.data.network.request

import request.RequestBookShelfListModel

/**
 * The body of a bookshelf push (v1/bookshelf.sync): whether this is the first push after login,
 * 1 for a push that migrates an older shelf (0 otherwise), the list format version, and the books
 * and folders.
 */
class BookShelfSyncListModel(
    val isFirst: Boolean = false,
    val migrate: Int = 0,
    val version: Int = 0,
    val list: List<RequestBookShelfListModel> = emptyList()
)
