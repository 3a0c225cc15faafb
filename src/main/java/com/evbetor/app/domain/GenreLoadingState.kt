package com.evbetor.app.domain

/** The loading outcome of a load. */
object GenreLoadingState
