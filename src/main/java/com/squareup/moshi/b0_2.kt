package com.squareup.moshi

/** Moshi under the shrunk name the cache uses. */
typealias b0_2 = Moshi
