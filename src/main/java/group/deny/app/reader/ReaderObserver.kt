package group.deny.app.reader

/** Marks an object that observes the reader. */
interface ReaderObserver
