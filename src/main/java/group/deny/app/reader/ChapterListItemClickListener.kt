/*
 * Handles a tap on an entry in the chapter list. Tapping the chapter already shown only records
 * analytics. Any other chapter closes the drawer. A VIP chapter, when androidx.credentials.v_2.H()
 * is not above zero, opens the popup dialog. Otherwise the reader shows progress, stores the
 * chapter id as pending and requests that chapter.
 */
package group.deny.app.reader

import android.view.View
import android.widget.AdapterView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChapterListItemClickListener(
    val readerActivity: ReaderActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = readerActivity.mAdapter.chapters[position]
        if (item.id != readerActivity.mViewModel.getCurrentChapter().id) {
            readerActivity.mReaderView.closeDrawers()
            if (item.vip == 1 && androidx.credentials.v_2.H() <= 0) {
                readerActivity.showPopupDialog()
            } else {
                readerActivity.showProgress(true)
                readerActivity.mLoadDirection = 0
                readerActivity.mPendingChapterId = item.id
                readerActivity.mViewModel.requestChapterAsync(item.id, 0L, false)
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
