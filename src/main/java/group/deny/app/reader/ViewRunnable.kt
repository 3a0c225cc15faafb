/*
 * Runs one of three view updates chosen by type. Type 0 clears the controller's lastClickId, and
 * type 1 opens the chapter index drawer with the current chapter selected. Any other value lays
 * out the overlay lines of a BookPageView2 again. The view passed in must match the type, because
 * each branch casts it.
 */
package group.deny.app.reader

import android.view.Gravity
import android.view.View
import callbacks.ReaderCallbackImpl
import util.StringUtils

class ViewRunnable(
    val type: Int,
    val view: View
) : Runnable {

    override fun run() {
        if (type == 0) {
            val flickView = view as PageControllerView2
            flickView.lastClickId = 0
        } else if (type == 1) {
            val flickView = view as PageControllerView2
            val activity = (flickView.callback as ReaderCallbackImpl).host as ReaderActivity
            val adapter = activity.mAdapter
            // An empty chapter list asks for the catalogue again before the refresh.
            if (adapter.isEmpty) {
                activity.mViewModel.requestCatalog(false)
            }
            adapter.notifyDataSetChanged()
            // The list is refreshed before the current chapter is looked up and selected, so the
            // index matches the adapter's data.
            val index = activity.findIndexOfChapter(activity.mViewModel.currentChapter.uid)

            activity.mIndexView.setSelection(index)
            val drawerLayout = activity.mReaderView
            // Throws IllegalArgumentException when no start drawer exists
            drawerLayout.openDrawer(Gravity.START)

            activity.resetDownloadButton()
            val book = activity.mBook
            // The converted book name is wrapped in 《》 title marks.
            activity.mTitle.text = "《${StringUtils.convert(book.book.name)}》"
        } else {
            val decoView = view as BookPageView2
            decoView.pageOverlay?.layoutLines(decoView.viewWidth, decoView.viewHeight, decoView.layout)
        }
    }
}
