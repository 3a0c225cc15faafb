package com.evbetor.app.domain

import sc.ErrorInfo

/**
 * A result with its outcome: status is one of this package's state values (GenreLoadingFinished,
 * GenreLoadingState, GenreLoadingEmpty, or an ErrorInfo), data the payload. first and second
 * repeat status and data.
 */
data class ComponentResource<out T>(val status: Any?, val data: T?) {
    val state: Any? get() = status
    val first: Any? get() = status
    val second: T? get() = data
}
