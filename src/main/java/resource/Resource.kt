package resource

/** A loaded value with the state it was loaded in; data is null while loading or after an error. */
data class Resource<out T>(val state: ResourceState2, val data: T?) {
    val status: ResourceState2 get() = state
}
