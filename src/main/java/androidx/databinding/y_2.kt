package androidx.databinding

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** Shrunk WeakListener of a binding: a() unregisters it from what it observes. */
abstract class y_2(binding: v_2, queue: ReferenceQueue<v_2>) : WeakReference<v_2>(binding, queue) {
    abstract fun a(): Boolean
}
