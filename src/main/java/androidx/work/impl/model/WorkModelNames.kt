package androidx.work.impl.model

/** Shrunk WorkGenerationalId. */
typealias j_2 = WorkGenerationalId
