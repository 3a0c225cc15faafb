package app.model

/**
 * The cached user-action popup config: valid until expireTime (seconds); pops (pages, actionPops)
 * maps a page name to its popups.
 */
class CacheHolder(
    val expireTime: Int,
    val pops: MutableMap<String, UserActionPop>
) {
    val pages: MutableMap<String, UserActionPop> get() = pops
    val actionPops: MutableMap<String, UserActionPop> get() = pops
}
