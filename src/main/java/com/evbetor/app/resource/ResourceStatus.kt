package com.evbetor.app.resource

/** The outcome a [Resource] carries: loading, loaded, an error with its code and text, or a list state. */
sealed class ResourceStatus {
    object Loading : ResourceStatus()
    object Success : ResourceStatus()

    /** Loaded, nothing to show. */
    object Empty : ResourceStatus()

    /** All pages loaded. */
    object Complete : ResourceStatus()
    object Completed : ResourceStatus()
    object Finished : ResourceStatus()

    /** The result was cleared (e.g. a new search started). */
    object Cleared : ResourceStatus()

    data class Error(val code: Int, val desc: String) : ResourceStatus() {
        val msg: String get() = desc
        val message: String get() = desc
    }

    companion object {
        @JvmField
        val LOADING: ResourceStatus = Loading

        @JvmField
        val SUCCESS: ResourceStatus = Success

        @JvmField
        val COMPLETE: ResourceStatus = Complete
    }
}
