package operation

/** An operation posted to run later. */
interface PendingOperation {
    fun execute()
}
