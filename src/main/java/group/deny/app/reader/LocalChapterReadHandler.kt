/*
 * Marks catalog chapters whose ids appear in the given string array as dirty, then refreshes the
 * adapter and switches both tab and pager to index 0.
 */
package group.deny.app.reader

class LocalChapterReadHandler(private val activity: ReaderActivity) : (Array<String>) -> Unit {
    override fun invoke(p1: Array<String>) {
        val adapter = activity.mAdapter
        val chapters = adapter.chapters
        if (chapters != null && chapters.size > 0) {
            for (chapter in chapters) {
                if (!chapter.dirty) {
                    for (id in p1) {
                        // Each id string is parsed with toInt, which throws NumberFormatException
                        // on non-numeric input.
                        if (chapter.id == id.toInt()) {
                            chapter.dirty = true
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
        activity.mTabView.currentTab = 0
        activity.mViewPager.currentItem = 0
    }
}
