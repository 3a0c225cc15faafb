package persistence

import metadata.MetadataWriter

/** Where a session's metadata goes: [writer] for session [sessionId]. */
class MetadataTarget(@JvmField val writer: MetadataWriter, @JvmField val sessionId: String)
