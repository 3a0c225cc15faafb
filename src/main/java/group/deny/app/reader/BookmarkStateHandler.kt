/*
 * Routes a bookmark resource's loading state to the bookmark list UI. A finished load sets the
 * adapter's options from the current layout config, gives it the list with each bookmark stamped
 * with the open book's detail id, and shows content. The loading state shows the loading view, and
 * the empty state hides it. An ErrorInfo is turned into a message by l_2.m, passed to i_2.u, and
 * the error view is shown. Any other state does nothing.
 */
package group.deny.app.reader

import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.domain.ComponentResource
import sc.ErrorInfo
import com.evbetor.app.domain.GenreLoadingEmpty
import com.evbetor.app.domain.GenreLoadingFinished
import com.evbetor.app.domain.GenreLoadingState
import app.model.Bookmark

class BookmarkStateHandler(private val activity: ReaderActivity) :
    (ComponentResource<List<Bookmark>>) -> Unit {

    override fun invoke(event: ComponentResource<List<Bookmark>>) {
        when (event.first) {
            GenreLoadingFinished -> {
                activity.mBookmarkAdapter.also {
                    it.options = activity.mLayout.config
                    // Sets cachedId on each bookmark object itself, so the resource's own list
                    // sees the change too; items stays null when the resource holds no list.
                    val items = event.second?.map { bookmark ->
                        bookmark.cachedId = activity.mBook.detail.id
                        bookmark
                    }
                    it.setNewData(items)
                }
                activity.mBookmarkStatusHelper.showContent()
            }

            GenreLoadingState -> activity.mBookmarkStatusHelper.showLoading()
            GenreLoadingEmpty -> activity.mBookmarkStatusHelper.hideLoading()
            is ErrorInfo -> {
                val info = event.first as ErrorInfo
                i_2.u(
                    activity,
                    l_2.m(activity, info.message, info.code)
                )
                activity.mBookmarkStatusHelper.showError()
            }
        }
    }
}
