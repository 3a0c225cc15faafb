// Stands for Play Billing's internal log records (shrunk names p3, r3_2, j4_2, y3_2, g4_2, f4_2,
// i_2): plain holders the billing logger fills and hands to its transport. Play Billing can't be
// had here.
package com.google.android.gms.internal.play_billing

/** A billing-flow log entry. */
class p3

/** An API-call log entry. */
class r3_2

/** A lifecycle log entry. */
class j4_2

/** The client info every record carries. */
class y3_2

/** One log record: the client info and at most one entry. */
class g4_2 {
    @JvmField var clientInfo: y3_2? = null
    @JvmField var entry: Any? = null

    companion object {
        /** A new record builder. */
        @JvmStatic fun t(): f4_2 = f4_2()

        @JvmStatic fun n(record: g4_2, entry: p3) { record.entry = entry }

        @JvmStatic fun o(record: g4_2, entry: r3_2) { record.entry = entry }

        @JvmStatic fun r(record: g4_2, entry: j4_2) { record.entry = entry }
    }
}

/** Builds a [g4_2]: b is the record being built. */
class f4_2 {
    @JvmField val b: Any = g4_2()

    /** Sets the client info. */
    fun f(info: y3_2) { (b as g4_2).clientInfo = info }

    /** Marks the record for copying on write (nothing to do here). */
    fun e() {}

    /** The built record. */
    fun c(): Any = b
}

/** One link of a toString helper's value chain: a is the value, b the next link. */
class i_2 {
    @JvmField var a: Any? = null
    @JvmField var b: i_2? = null
}
