package v3

/** Shrunk Glide FactoryPools.Factory: create makes a new pooled object. */
fun interface PoolFactory<T> {
    fun create(): T
}
