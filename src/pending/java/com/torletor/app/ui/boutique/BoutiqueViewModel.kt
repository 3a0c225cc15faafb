/*
 * Keeps two BehaviorSubjects for the screen: one mirrors the user stream from UserRepository from
 * construction onward, and one receives the selected-book list each time requestList is called.
 * Each subscription goes to addDisposable so BaseViewModel can release it. Late subscribers get
 * the latest value at once.
 */
package com.torletor.app.ui.boutique

import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.BaseViewModel
import core.app.common.resource.Resource
import core.domain.data.model.Selected
import core.domain.data.model.SelectedItem
import core.domain.data.model.User
import core.domain.data.repository.BookRepository
import core.domain.data.repository.UserRepository
import io.reactivex.subjects.BehaviorSubject

class BoutiqueViewModel(
    private val bookRepository: BookRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    var listSubject = BehaviorSubject.create<Resource<List<Selected>>>()
    var loaded = false

    val userSubject = BehaviorSubject.create<User>()


    init {
        val disposable = userRepository.observeUser()
            .doOnNext { userSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

    fun requestList(sectionId: Int) {
        val disposable =
            bookRepository.selectedList(sectionId)
                .filter { it.isNotEmpty() }
                .map { (it[0] as SelectedItem).items }
                .map { if (it.isEmpty()) Resource(ResourceState.COMPLETE, "已全部加载", it) else Resource(it) }
                .onErrorReturn { Resource(ResourceState.ERROR, "获取精选书籍失败") }
                .subscribe({
                    listSubject.onNext(it)
                }, Throwable::printStackTrace)

        addDisposable(disposable)
    }

}
