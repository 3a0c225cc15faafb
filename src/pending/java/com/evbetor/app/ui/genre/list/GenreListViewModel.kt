/*
 * Fetches one batch of a genre's books from the repository and publishes each outcome to a
 * BehaviorSubject, which holds the latest value for subscribers that arrive late. Errors become an
 * ERROR Resource with a fixed message, so the subject itself never receives an error.
 */
package com.evbetor.app.ui.genre.list

import com.core.data.model.Pagination
import com.core.data.model.SearchBook
import com.core.data.repository.BookRepository
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class GenreListViewModel(private val repository: BookRepository,
    private val classId: String,
    private val genreId: Int
) : BaseViewModel() {

    val mGenreList: BehaviorSubject<Resource<Pagination<SearchBook>>> =
        BehaviorSubject.create<Resource<Pagination<SearchBook>>>()

    fun requestGenreList(page: Int) {
        repository.getGenreList(genreId, classId, page)
            .map { Resource(it) }
            .onErrorReturn { Resource(ResourceState.ERROR, "获取分类书籍失败") }
            .subscribe(
                { mGenreList.onNext(it) },
                { it.printStackTrace() })
            .also { addDisposable(it) }
    }

}
