package sync

/** One entry of a bookshelf sync list: a book or a folder (the same class as base.BaseModel). */
typealias BookShelfSyncItem = base.BaseModel
