package sc

/** A state marker of a result; compared by identity. */
object SuccessState
