package model

/** A titled list of books recommended in the recharge-success dialog. */
class BookListInfo(@JvmField val title: String, @JvmField val books: List<Book>)
