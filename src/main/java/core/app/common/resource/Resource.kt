package core.app.common.resource

/** A result for a screen: its state, a message to show, and the data, if any. */
typealias Resource<T> = resource.ResourceResult<T>
