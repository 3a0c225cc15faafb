package androidx.fragment.app

/** Shrunk fragment transition statics: [a] is the platform (framework transitions) implementation. */
object r1_2 {
    @JvmField
    val a: FragmentTransitionImpl = FragmentTransitionCompat21()
}
