/*
 * Installs a chapter whose content has arrived into the page view, choosing the slot from the
 * item's direction: -1 previous, 0 current, 1 next. Every path first paginates with the activity
 * layout, hides progress, calls setStatus(3) and marks the book ready; any other direction stops
 * there. Neighbour chapters get the battery level, and when autoFlip is set the page view prepares
 * and scrolls to them. The current chapter clears the pending id, reports the change, updates the
 * title indicator and catalog selection, then preloads the next chapter.
 */
package group.deny.app.reader

class ChapterReadyHandler(private val activity: ReaderActivity) : (ContentItem) -> Unit {

    override fun invoke(item: ContentItem) {
        val chapter = item.chapterItem
        val direction = item.direction
        val position = item.position
        val scroll = item.autoFlip
        chapter.paginate(activity.mLayout)
        activity.showProgress(false)
        activity.mStatusLayout.setStatus(3)
        activity.mBookReady = true
        when (direction) {
            // previous chapter
            -1 -> {
                val pageView = activity.mPageView
                pageView.previousChapter = chapter
                chapter.setBatteryLevel(pageView.battery.toInt(), pageView.layout)
                pageView.previousChapter?.let {
                    // Only a previous chapter with a title header gets a PageBitmapUpdater
                    // callback with argument 1.
                    if (it.showTitleHeader) {
                        it.callback = PageBitmapUpdater(pageView, 1)
                    }
                    if (scroll) {
                        pageView.preparePreviousPage()
                        pageView.scrollToPreviousPage()
                    }
                }
            }
            // current chapter
            0 -> {
                activity.mPendingChapterId = 0
                val chapterId = chapter.chapterId
                activity.onChapterChanged(chapterId)
                val pageView = activity.mPageView
                // Only the first load that lands at position 0 on a chapter with a title header
                // passes -1 as the position. mFirstLoad then stays false, so later loads always
                // pass the given position.
                if (chapter.showTitleHeader && position == 0 && activity.mFirstLoad) {
                    activity.mFirstLoad = false
                    pageView.setCurrentChapter(chapter, -1L)
                } else {
                    pageView.setCurrentChapter(chapter, position.toLong())
                }
                activity.mControllerView.run {
                    setPageIndicator(chapter.title)
                }
                activity.mAdapter.run {
                    selectedId = chapterId
                    notifyDataSetChanged()
                }
                activity.preloadNextChapter()
            }
            // next chapter
            1 -> {
                val pageView = activity.mPageView
                pageView.nextChapter = chapter
                chapter.setBatteryLevel(pageView.battery.toInt(), pageView.layout)
                pageView.nextChapter?.let {
                    if (scroll) {
                        pageView.prepareNextPage()
                        pageView.scrollToNextPage()
                    }
                }
            }
        }
    }
}
