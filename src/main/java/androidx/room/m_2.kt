package androidx.room

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import metadata.KeyValueStore
import persistence.MetadataTarget

/**
 * Shrunk crash-report key map: [b] is the store, marked when changed since the last write; [c]
 * holds the pending write task; [d] is where writes go; [a] tells internal keys from user keys.
 */
class m_2(@JvmField val a: Boolean, @JvmField val d: MetadataTarget) {
    @JvmField
    val b = AtomicMarkableReference(KeyValueStore(), false)

    @JvmField
    val c = AtomicReference<Any?>(null)
}
