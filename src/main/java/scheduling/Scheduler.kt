package scheduling

/** Schedules the delivery of stored events. */
interface Scheduler
