package lib.app.core.resource

/** A loaded value with its outcome; see [com.evbetor.app.resource.Resource]. */
typealias Resource<T> = com.evbetor.app.resource.Resource<T>

/** See [com.evbetor.app.resource.ResourceStatus]. */
typealias ResourceStatus = com.evbetor.app.resource.ResourceStatus
