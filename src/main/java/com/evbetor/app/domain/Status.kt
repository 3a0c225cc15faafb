package com.evbetor.app.domain

/** The state of a [Resource] under the name some screens use. */
typealias Status = ResourceState
