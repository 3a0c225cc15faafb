package group.deny.app.reader

/**
 * Receives the page view's reading events (page progress, chapter changes); the reader's event
 * adapter implements it.
 */
interface PageListener
