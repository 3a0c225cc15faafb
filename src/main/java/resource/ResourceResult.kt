package resource

import com.evbetor.app.domain.ResourceState

/** A result for a screen: its state, a message to show, and the data, if any. */
data class ResourceResult<out T>(val state: ResourceState, val msg: String, val data: T?) {
    constructor(state: ResourceState, msg: String) : this(state, msg, null)
    constructor(data: T?) : this(ResourceState.SUCCESS, "", data)
    constructor(msg: String) : this(ResourceState.SUCCESS, msg, null)

    val status: ResourceState get() = state
    val message: String get() = msg

    companion object {
        @JvmStatic
        fun <T> success(data: T?): ResourceResult<T> = ResourceResult(ResourceState.SUCCESS, "", data)

        @JvmStatic
        fun <T> error(msg: String?): ResourceResult<T> = ResourceResult(ResourceState.ERROR, msg.orEmpty(), null)
    }
}
