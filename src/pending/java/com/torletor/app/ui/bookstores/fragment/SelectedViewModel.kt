/*
 * Holds the selected book list for one channel and the current user as subjects the UI can
 * observe. attach starts the first page load and forwards every user emission into userSubject.
 * requestList uses the first-page repository call for page 0 and the more-list call for any later
 * page. Both paths keep only the items of the first returned group. An empty page is wrapped as
 * COMPLETE, and a non-empty page becomes a normal resource.
 */
package com.torletor.app.ui.bookstores.fragment

import b2.b.j0.a
import com.book.domain.model.Selected
import com.book.domain.model.User
import com.book.domain.repository.BookRepository
import com.book.domain.repository.UserRepository
import com.evbetor.app.ui.BaseViewModel
import resource.ResourceResult as Resource
import com.evbetor.app.domain.ResourceState
import io.reactivex.internal.functions.Functions

class SelectedViewModel(private val bookRepository: BookRepository, private val userRepository: UserRepository) : BaseViewModel() {
    /**
     * This value is read each time a request is built, so set it before attach for the first load
     * to use it.
     */
    var channelId: String = "1"
    var listSubject = a<Resource<List<Selected>>>()
    var hasMore: Boolean = false
    private val userSubject = a<User>()


    override fun attach() {
        requestList(0)
        val disposable1 = userRepository.observeUser()
            .c({ userSubject.onNext(it) }, Functions.d, Functions.c, Functions.c)
            .m()
        add(disposable1)
    }

    fun getUser() =
        userSubject.x()

    fun requestList(page: Int) {
        if (page == 0) {
            val disposable = bookRepository.getSelectedList(false, page, channelId)
                .l { it[0].items }
                .l { it1 ->
                    if (it1.isEmpty()) {
                        // The empty list still travels with the COMPLETE state, so observers can
                        // stop paging without losing the data slot.
                        Resource(ResourceState.COMPLETE, "已全部加载", it1)
                    } else {
                        Resource(it1)
                    }
                }
                .n {
                    // Builds an ERROR resource with a fixed failure message and no data.
                    Resource(ResourceState.ERROR, "获取精选书籍失败")
                }
                .q(
                    { listSubject.onNext(it) },
                    {
                        // Failures that reach the subscriber are only printed, and listSubject
                        // receives nothing for them.
                        it.printStackTrace()
                    },
                    Functions.c,
                    Functions.d
                )
            // The subscription is stored in compositeDisposable, which also holds the user
            // subscription added in attach.
            compositeDisposable.b(disposable)
        } else {
            val disposable = bookRepository.getMoreSelectedList(page, channelId)
                .l { it[0].items }
                .l { it1 ->
                    if (it1.isEmpty()) {
                        Resource(ResourceState.COMPLETE, "已全部加载", it1)
                    } else {
                        Resource(it1)
                    }
                }
                .n {
                    Resource(ResourceState.ERROR, "获取精选书籍失败")
                }
                .q(
                    { listSubject.onNext(it) },
                    {
                        it.printStackTrace()
                    },
                    Functions.c,
                    Functions.d
                )
            compositeDisposable.b(disposable)
        }
    }

}
