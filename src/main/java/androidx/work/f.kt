package androidx.work

/** Shrunk WorkManager Data. */
typealias f = Data
