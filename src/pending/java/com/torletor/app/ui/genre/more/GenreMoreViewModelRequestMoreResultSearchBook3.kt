package com.torletor.app.ui.genre.more

import he.RelatedBook
import he.SearchResponse
import rc.Resource

internal class GenreMoreViewModelRequestMoreResultSearchBook3(private val model: GenreMoreViewModel) : (Resource<SearchResponse<RelatedBook>>) -> Unit {
    override fun invoke(it: Resource<SearchResponse<RelatedBook>>) {
        model.moreResultSubject.onNext(it)
        model.totalCount = it.data?.total ?: 0
    }

}
