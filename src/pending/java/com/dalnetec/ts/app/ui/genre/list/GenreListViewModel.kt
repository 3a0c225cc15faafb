/*
 * Loads one page of a genre's books from the repository and publishes it, wrapped in a Resource2,
 * on a BehaviorSubject that replays the latest result to new observers.
 */
package com.dalnetec.ts.app.ui.genre.list

import com.data.domain.model.Pagination
import com.data.domain.model.SearchBook
import com.data.domain.repository.BookRepository
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.resource.Resource2
import com.evbetor.app.ui.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class GenreListViewModel(private val repository: BookRepository, val genreId: String, val genreType: Int) : BaseViewModel() {

    val genreListSubject: BehaviorSubject<Resource2<Pagination<SearchBook>>> = BehaviorSubject.create()

    fun loadGenreList(page: Int) = repository
            .getGenreList(genreType, genreId, page)
            .map { Resource2<Pagination<SearchBook>>(it) }
            .onErrorReturn { Resource2(ResourceState.ERROR, "获取分类书籍失败") }
            .subscribe(
                    { genreListSubject.onNext(it) },
                    { it.printStackTrace() }
            )
            .let { addDisposable(it) }
}
