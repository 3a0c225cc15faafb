package store

/** Where events wait until they are uploaded. */
interface EventStore
