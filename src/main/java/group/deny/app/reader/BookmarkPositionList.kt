/*
 * Maps bookmarks to their chapter positions, keeping input order and any duplicates.
 */
package group.deny.app.reader

import app.model.Bookmark

object BookmarkPositionList : (List<Bookmark>) -> List<Int> {
    override fun invoke(p1: List<Bookmark>): List<Int> {
        return p1.map { it.chapterPosition }.toList()
    }
}
