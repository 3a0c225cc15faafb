package domain

/** A state marker of a result; compared by identity. */
object LoadState
