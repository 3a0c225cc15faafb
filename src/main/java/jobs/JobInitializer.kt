package jobs

/** Reschedules pending work at start. */
interface JobInitializer
