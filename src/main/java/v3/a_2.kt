package v3

/** Shrunk Glide FactoryPools.Factory: create makes a new pooled object. */
fun interface a_2<T> {
    fun create(): T
}
