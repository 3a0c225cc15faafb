package com.torletor.app.ui.genre.more

import he.RelatedBook
import he.SearchResponse
import rc.Resource
import rc.ResourceState2

internal object GenreMoreViewModelRequestMoreResultSearchBook1 : (SearchResponse<RelatedBook>) -> Resource<SearchResponse<RelatedBook>> {
    override fun invoke(it: SearchResponse<RelatedBook>): Resource<SearchResponse<RelatedBook>> {
        val total = it.total
        return if (total != null && total < 0) {
            Resource(ResourceState2.Loading, null)
        } else {
            Resource(ResourceState2.Success, it)
        }
    }

}
