package metadata

/** Writes a session's keys (user keys, or internal ones when isInternal). */
interface MetadataWriter {
    fun writeKeys(sessionId: String, keys: Map<String, String>, isInternal: Boolean)
}
