package group.deny.app.reader

/**
 * The page view's listener over the reader screen (variant 1): page turns report the page
 * position to the controller, and a turn into another chapter makes it the open chapter.
 */
class ReaderEventHandler(val activity: ReaderActivity, val variant: Int) : PageListener {

    fun updatePageProgress(pageIndex: Int, pageCount: Int) =
        app.callback.CallbackDelegate(activity, variant).updatePageProgress(pageIndex, pageCount)

    fun onPageSelected(chapterId: Int) {
        activity.mPendingChapterId = chapterId
        app.callback.CallbackDelegate(activity, variant).onPageSelected(chapterId)
    }
}
