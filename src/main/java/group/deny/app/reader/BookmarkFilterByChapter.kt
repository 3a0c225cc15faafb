/*
 * Keeps only the bookmarks whose chapter id matches the view model's current chapter, read anew on
 * each call.
 */
package group.deny.app.reader

import app.model.Bookmark

class BookmarkFilterByChapter(private val activity: ReaderActivity) :
    (List<Bookmark>) -> List<Bookmark> {
    override fun invoke(p1: List<Bookmark>): List<Bookmark> {
        return p1.filter {
            it.chapterId == activity.mViewModel.currentChapter.chapterId
        }
    }
}
