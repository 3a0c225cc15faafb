package request

/** One entry of a bookshelf push list: a book or a folder (the same class as base.BaseModel). */
typealias RequestBookShelfListModel = base.BaseModel
