/*
 * Wraps a fetched recommendation list in a Resource whose state depends on whether it holds any
 * books.
 */
package com.torletor.app.ui.bookstores.exclusive

import model.RecommendList
import resource.Resource
import resource.ResourceState2

private object RecommendRequestMapper : (RecommendList) -> Resource<RecommendList> {
    override fun invoke(t: RecommendList): Resource<RecommendList> {
        // An empty book list maps to Loading with null data rather than to Success.
        if (t.books.isEmpty()) {
            return Resource(ResourceState2.Loading, null)
        } else {
            return Resource(ResourceState2.Success, t)
        }
    }
}
