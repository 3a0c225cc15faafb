package app.util4

/** A module that holds the [contextHolder] its providers read. */
class PageCursor(@JvmField val contextHolder: Any?)
