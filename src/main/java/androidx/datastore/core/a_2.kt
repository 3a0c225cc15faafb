package androidx.datastore.core

/** Shrunk datastore corruption handler: [a] gives the data to use instead of the corrupt file. */
interface a_2<T> {
    fun a(e: CorruptionException): T
}
