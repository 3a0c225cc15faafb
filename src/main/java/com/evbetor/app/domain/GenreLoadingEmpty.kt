package com.evbetor.app.domain

/** The empty outcome of a load: it finished with nothing. */
object GenreLoadingEmpty
