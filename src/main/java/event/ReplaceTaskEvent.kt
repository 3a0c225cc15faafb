package event

/** An event the shelf listens for (sticky) on the app's event bus; it carries no data. */
class ReplaceTaskEvent
