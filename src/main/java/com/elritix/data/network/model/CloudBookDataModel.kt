package com.elritix.data.network.model

import shelf.ShelfItem

/** The pulled cloud shelf (v1/bookshelf.pull): its books and folders, and whether it is a migration. */
class CloudBookDataModel(
    val books: List<ShelfItem> = emptyList(),
    val isMigration: Boolean = false
)
