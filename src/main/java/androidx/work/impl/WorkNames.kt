package androidx.work.impl

/** Shrunk StartStopToken. */
typealias m_2 = StartStopToken
