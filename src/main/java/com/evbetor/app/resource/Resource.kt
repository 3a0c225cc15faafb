package com.evbetor.app.resource

/** A loaded value with its outcome; data is null while loading or after an error. */
data class Resource<out T>(val status: ResourceStatus, val data: T? = null)
