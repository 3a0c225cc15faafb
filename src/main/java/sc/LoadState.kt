package sc

/** The loading outcome of a result, also the marker for a list that has no more pages. */
object LoadState {
    @JvmField val LOADING: LoadState = this
}
