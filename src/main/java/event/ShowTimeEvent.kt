package event

/** The event on which ShowTimeEventHandler stores show time 0 for its id; it carries no data. */
class ShowTimeEvent
