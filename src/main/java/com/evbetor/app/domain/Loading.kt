package com.evbetor.app.domain

/** The same loading outcome as sc.Loading. */
typealias Loading = sc.Loading
