package providers

/** Provides one object. */
interface Provider {
    fun get(): Any
}
