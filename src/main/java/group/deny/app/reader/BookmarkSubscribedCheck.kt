/*
 * Reports whether the view model has a loaded chapter; the resource passed in is never inspected.
 */
package group.deny.app.reader

import com.evbetor.app.domain.ComponentResource
import app.model.Bookmark

class BookmarkSubscribedCheck(private val activity: ReaderActivity) :
    (ComponentResource<List<Bookmark>>) -> Boolean {
    override fun invoke(p1: ComponentResource<List<Bookmark>>): Boolean {
        return activity.mViewModel.loadedChapter != null
    }
}
