package events

/** The page view's reader listener under its other name. */
typealias ReaderEventsAdapter = group.deny.app.reader.ReaderEventHandler
