package resource

import sc.Success

import sc.Loading

/** The state of a Resource: loading, loaded, loaded with nothing, or failed with code and message. */
sealed class ResourceState2 {
    object Loading : ResourceState2()
    object Success : ResourceState2()
    object Empty : ResourceState2()
    data class Error(val code: Int, val desc: String) : ResourceState2()
}
