package base

/**
 * The common base of the bookshelf sync entries (a book or a folder) sent in one list.
 */
abstract class BaseModel
