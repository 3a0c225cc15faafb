package resource

import sc.BookExtensionPair

/** The outcome of a list load, used as the status of a BookExtensionPair. */
enum class LoadState {
    LOADING, SUCCESS, EMPTY, ERROR
}
