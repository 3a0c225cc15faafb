package group.deny.app.reader

/** A screen that names itself for page tracking. */
interface PageCallback {
    fun pageName(): String
}
