package androidx.appcompat.app

/** Shrunk twilight state of the night-mode location check; [kind] names the role. */
class x0_2(@JvmField val kind: Int)
