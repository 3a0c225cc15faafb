/*
 * The four phases a list load can be in.
 */
package state

enum class LoadStatus {
    LOADING, LOADED, EMPTY, ERROR
}
