package rc

/** The same loaded value with its state as resource.Resource. */
typealias Resource<T> = resource.Resource<T>
