package com.evbetor.app.domain

/** The outcome a result carries; see [com.evbetor.app.resource.ResourceStatus]. */
typealias ResourceStatus = com.evbetor.app.resource.ResourceStatus
