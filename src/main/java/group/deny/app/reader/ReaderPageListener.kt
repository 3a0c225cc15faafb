package group.deny.app.reader

import android.view.View
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The reader's page and bookmark-list taps: a tap on the page's menu area shows the controller, a
 * tapped bookmark opens its chapter at the marked position, and a long press offers to delete it.
 */
class ReaderPageListener(val activity: ReaderActivity) : ReaderEventListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    override fun onMenuClicked() {
        activity.mControllerView.showControls()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bookmark = adapter.getItem(position) as Bookmark
        activity.mReaderView.closeDrawers()
        activity.showProgress(true)
        activity.mLoadDirection = 0
        activity.mPendingChapterId = bookmark.chapterId
        activity.mViewModel.requestChapterAsync(bookmark.chapterId, bookmark.chapterPosition.toLong(), false)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val bookmark = adapter.getItem(position) as Bookmark
        val dialog = DeleteMarkDialog()
        dialog.onPositive = {
            val markId = bookmark.id ?: 0
            activity.mViewModel.b(
                Completable.fromAction(ReadTimeRecorder(activity.mViewModel, markId, 1))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ activity.mViewModel.requestBookmark() }, {})
            )
        }
        dialog.show(activity.supportFragmentManager, "DeleteMarkDialog")
        return true
    }
}
