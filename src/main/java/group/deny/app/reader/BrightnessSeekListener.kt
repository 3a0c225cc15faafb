/*
 * Handles one SeekBar in the reader controls in one of two modes chosen by type: type 0 seeks to a
 * page within the current chapter, and any other type sets the window brightness. In page mode,
 * drag updates only store the position in the controller view's pendingFlagB and preview a page
 * count. The page is applied to the chapter and redrawn when the drag ends. Both modes reach
 * ReaderActivity by casting the controller's callback to ReaderCallbackImpl and its host to
 * ReaderActivity.
 */
package group.deny.app.reader

import android.view.WindowManager
import android.widget.SeekBar
import callbacks.ReaderCallbackImpl
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BrightnessSeekListener(
    val view: PageControllerView2,
    val type: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (type == 0) {
            // Stored even for programmatic changes, so onStopTrackingTouch applies the latest
            // position.
            view.pendingFlagB = progress
            val callback = view.callback
            if (callback != null && fromUser) {
                val activity = (callback as ReaderCallbackImpl).host as ReaderActivity
                // Shows 1-based positions: progress 4 with pendingFlagA 9 gives "5/10".
                activity.mControllerView.setPageIndicator("${progress + 1}/${view.pendingFlagA + 1}")
            }
        } else {
            val callback = view.callback
            if (callback != null) {
                val activity = (callback as ReaderCallbackImpl).host as ReaderActivity
                val window = activity.window
                val lp = window.attributes

                // A negative progress hands brightness back to the system setting.
                if (progress < 0) {
                    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                } else {
                    // Maps the 0..255 range to 0..1, so 128 gives about 0.50.
                    lp.screenBrightness = progress / 255f
                }

                // The changed attributes take effect only once they are assigned back to the
                // window.
                window.attributes = lp
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (type == 0) {
            val controller = view
            val callback = controller.callback
            if (callback != null) {
                val progress = controller.pendingFlagB
                val activity = (callback as ReaderCallbackImpl).host as ReaderActivity
                val bookPageView = activity.mPageView
                val chapter = bookPageView.currentChapter
                if (chapter != null) {
                    chapter.pageIndex = progress
                    // The index is read back from the chapter after assignment, and that value
                    // goes to the event listener together with the page count.
                    val index = chapter.pageIndex
                    val size = chapter.pageItems.size
                    val uid = chapter.chapterId
                    val offset = chapter.charOffset
                    (bookPageView.readerEventListener as ReaderEventHandler?)?.updatePageProgress(index, size)
                    val bookmark = bookPageView.bookmarkDrawable
                    val background = bookPageView.backgroundBitmap
                    val current = bookPageView.currentBitmap
                    // Draws the chosen page into the current bitmap before invalidate shows it.
                    chapter.drawCurrentPage(bookmark, background, current, bookPageView.layout)
                    bookPageView.invalidate()
                }

                val chapterProgress = activity.mViewModel.currentChapter
                // After the drag, the indicator switches from the page count back to the chapter
                // title.
                activity.mControllerView.setPageIndicator(chapterProgress.title)
            }
        }
        // Analytics tracking runs in both modes.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    private fun onSeekBarStart(seekBar: SeekBar?) {}

    private fun onSeekBarStop(seekBar: SeekBar?) {}
}
