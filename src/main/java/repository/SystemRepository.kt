package repository

/** What the system repository is (version checks, app ids); the callers use its class. */
interface SystemRepository
