package com.google.android.gms.common.api

import java.util.Collections
import java.util.WeakHashMap

/** Shrunk GoogleApiClient registry: [a] holds every live client, weakly. */
object h_2 {
    @JvmField
    val a: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
}
