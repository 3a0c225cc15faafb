// Stands for the shrunk elliptic-curve classes of a bundled crypto library (ei.c_2 the curve,
// ei.a_2 its constants), which can't be had under these names.
package ei

import java.math.BigInteger

/** A curve: [i] turns a coordinate into a field element of this curve. */
open class c_2 {
    open fun i(x: BigInteger): Any? = x
}

class a_2 {
    companion object {
        /** The constant one. */
        @JvmField val b: BigInteger = BigInteger.ONE
    }
}
