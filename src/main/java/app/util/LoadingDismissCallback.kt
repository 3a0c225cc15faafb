package app.util

/** The same stored instrument report as [instrument.ValidReport], as the error-report sender names it. */
typealias LoadingDismissCallback = instrument.ValidReport
