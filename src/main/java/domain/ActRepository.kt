package domain

/** What the popup activity repository is; the callers use its class. */
interface ActRepository
