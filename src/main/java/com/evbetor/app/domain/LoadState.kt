package com.evbetor.app.domain

/** The states of a [Resource] under the names the list screens use: FAILED is [ResourceState.ERROR]. */
object LoadState {
    @JvmField
    val LOADING = ResourceState.LOADING

    @JvmField
    val SUCCESS = ResourceState.SUCCESS

    @JvmField
    val FAILED = ResourceState.ERROR

    @JvmField
    val COMPLETE = ResourceState.COMPLETE
}
