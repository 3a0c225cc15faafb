package androidx.fragment.app

/** Shrunk fragment transition info: [c] is the fragment going in or out. */
class d2_2(@JvmField val c: Fragment)
