package androidx.collection

/** Shrunk key-set parameters: a key set holds [c] public keys of [a] bytes each. */
class h_2(@JvmField val a: Int, @JvmField val c: Int)
