package state

/** A state marker of a result; compared by identity. */
object Success
