/*
 * Unwraps the resource's bookmark list, returning a new empty list when its second value is null.
 */
package group.deny.app.reader

import com.evbetor.app.domain.ComponentResource
import app.model.Bookmark

object BookmarkListOrEmpty : (ComponentResource<List<Bookmark>>) -> List<Bookmark> {
    override fun invoke(p1: ComponentResource<List<Bookmark>>): List<Bookmark> {
        return p1.second ?: ArrayList()
    }
}
