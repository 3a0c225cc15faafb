package p9

/** Shrunk provider interface: zza hands out the provided value. */
fun interface c_2 {
    fun zza(): Any?
}
