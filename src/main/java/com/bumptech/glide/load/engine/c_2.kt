package com.bumptech.glide.load.engine

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** Shrunk Glide ActiveResources.ResourceWeakReference: a weak reference to an active resource. */
open class c_2(referent: Any, queue: ReferenceQueue<in Any>) : WeakReference<Any>(referent, queue)
