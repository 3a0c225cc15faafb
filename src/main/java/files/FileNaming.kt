package files

/** Stored event file names: "event" and a 10-digit counter, the part [prefixLength] long that orders them. */
object FileNaming {
    @JvmField
    val prefixLength = "event".length + 10
}
