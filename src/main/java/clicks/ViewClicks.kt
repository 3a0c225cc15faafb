package clicks

/** The same click stream as viewevents.ViewClicks. */
typealias ViewClicks = viewevents.ViewClicks
