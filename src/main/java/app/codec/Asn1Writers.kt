package app.codec

import java.io.ByteArrayOutputStream

/** An ASN.1 value that can be turned into its primitive form. */
interface PremiumViewModel {
    fun toPrimitive(): NavigatorTouchListener
}

/** An ASN.1 primitive that writes its own encoding. */
interface NavigatorTouchListener {
    fun encode(out: TaggedHolder)
}

/** A DER writer over [out]; kind 1 only counts. */
open class DerWriter(out: ByteArrayOutputStream, @JvmField val kind: Int) : TaggedHolder(out, 30 + kind)

/** A writer of a nested structure over [out]; [first] is true before its first element. */
open class NestedWriter(out: ByteArrayOutputStream, @JvmField val kind: Int) : TaggedHolder(out, 32 + kind) {
    @JvmField
    var first = false
}
