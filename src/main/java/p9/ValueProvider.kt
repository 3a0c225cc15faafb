package p9

/** Shrunk provider interface: zza hands out the provided value. */
fun interface ValueProvider {
    fun zza(): Any?
}
