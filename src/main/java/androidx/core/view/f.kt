package androidx.core.view

/** Shrunk ContentInfoCompat: holds the platform content info wrapper. */
class f(@JvmField val compat: cb.c_2)
