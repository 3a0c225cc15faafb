package rc

/** The same states as resource.ResourceState2. */
typealias ResourceState2 = resource.ResourceState2
