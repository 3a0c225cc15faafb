/*
 * ReaderLayout is a second name for PageLayout.
 */
package layout

typealias ReaderLayout = PageLayout
