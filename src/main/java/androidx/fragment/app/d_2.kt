package androidx.fragment.app

/**
 * Shrunk animation effect of a fragment change: [c] is the operation it belongs to, whose [Operation.a]
 * is told when the effect has finished.
 */
class d_2(@JvmField val c: Operation) {
    class Operation(@JvmField val a: Completion)

    fun interface Completion {
        fun c(effect: d_2)
    }
}
