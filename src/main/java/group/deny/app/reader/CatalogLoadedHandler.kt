/*
 * Handles a freshly loaded chapter catalog. When a report request is pending, the flag is cleared
 * and the book index screen opens instead of updating the list. Otherwise an empty catalog
 * produces a directory error hint. A non-empty catalog is cached in ReaderCatalog, copied into the
 * catalog adapter, and scrolled to the current chapter, after which local chapters are requested.
 */
package group.deny.app.reader

import android.content.Intent
import com.facebook.appevents.i_2
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity
import com.mirotro.academy.R
import app.model.Chapter
import util.StringUtils

class CatalogLoadedHandler(private val activity: ReaderActivity) : (List<Chapter>) -> Unit {
    override fun invoke(chapters: List<Chapter>) {
        val chaptersLoaded = chapters.size
        // Checked before the size test, so the index screen opens even when the catalog is empty.
        if (activity.isReportPending) {
            activity.isReportPending = false
            val intent = Intent(activity, BookIndexActivity::class.java).apply {
                putExtra("book_id", activity.bookId)
            }
            activity.startActivity(intent)
            return
        }
        if (chaptersLoaded <= 0) {
            i_2.u(
                activity,
                StringUtils.wrapMessage(activity.getString(R.string.hint_directory_error))
            )
            return
        }
        ReaderCatalog.put(activity.bookId, chapters)
        activity.mAdapter.run {
            items.clear()
            items.addAll(chapters)
            notifyDataSetChanged()
        }
        val chapterIndex = activity.findIndexOfChapter(activity.mViewModel.getCurrentChapter().id)
        activity.mIndexView.setSelection(chapterIndex)
        activity.mViewCatalogModel.requestLocalChapters()
    }
}
