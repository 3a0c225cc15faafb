package sc

/** Outcome of a load: under way, done, failed or done with nothing to show. */
enum class GenreLoadingState {
    LOADING, SUCCESS, ERROR, EMPTY;

    companion object {
        @JvmField val a: GenreLoadingState = LOADING
    }
}
