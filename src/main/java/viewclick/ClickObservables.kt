package viewclick

/** The same click stream as viewevents.ViewClicks. */
typealias ClickObservables = viewevents.ViewClicks
