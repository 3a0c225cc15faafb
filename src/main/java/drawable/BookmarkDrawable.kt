/*
 * Lets this package refer to app.image.BackgroundWrapperDrawable as BookmarkDrawable.
 */
package drawable

typealias BookmarkDrawable = app.image.BackgroundWrapperDrawable
