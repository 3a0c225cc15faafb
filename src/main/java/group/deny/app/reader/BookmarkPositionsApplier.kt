/*
 * Replaces the shown chapter's bookmark positions with the given list, then calls onOptionsChanged
 * with three false flags.
 */
package group.deny.app.reader

class BookmarkPositionsApplier(private val activity: ReaderActivity) : (List<Int>) -> Unit {
    override fun invoke(p1: List<Int>) {
        // Does nothing when the page view has no current chapter.
        val chapter = activity.mPageView.currentChapter ?: return
        chapter.bookmarkPositions.also {
            it.clear()
            it.addAll(p1)
        }
        activity.mPageView.onOptionsChanged(
            false,
            false,
            false
        )
    }
}
