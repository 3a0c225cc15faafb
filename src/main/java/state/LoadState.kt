package state

/** A list load state: its status and the loaded page, if any. */
open class LoadState(val status: Any? = null, val data: Any? = null) {
    object LOADED : LoadState()

    companion object {
        @JvmField val EMPTY: LoadState = LoadState()
    }
}
