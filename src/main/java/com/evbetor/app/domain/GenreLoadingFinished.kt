package com.evbetor.app.domain

/** The finished outcome of a load. */
object GenreLoadingFinished
