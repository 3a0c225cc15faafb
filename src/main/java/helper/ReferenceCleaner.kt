package helper

import com.bumptech.glide.load.engine.c_2
import java.lang.ref.ReferenceQueue

/** Drains a queue of cleared resource references, handing each to cleanupReference(). */
abstract class ReferenceCleaner(@JvmField val referenceQueue: ReferenceQueue<*>) {
    abstract fun cleanupReference(ref: c_2)
}
