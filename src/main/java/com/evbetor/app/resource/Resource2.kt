package com.evbetor.app.resource

/** A result for a screen: its state, a message to show, and the data, if any. */
typealias Resource2<T> = resource.ResourceResult<T>
