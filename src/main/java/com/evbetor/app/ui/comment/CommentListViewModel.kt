/*
 * Loads one page of comments for a book and publishes the outcome to a BehaviorSubject wrapped as
 * a resource. The type chooses which of two repository queries runs. A loaded list becomes a data
 * resource, and any upstream error becomes an error resource with a fixed message. Subscribers of
 * subject therefore receive a value instead of an error, and a late subscriber gets the latest
 * result replayed.
 */
package com.evbetor.app.ui.comment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

import com.evbetor.app.domain.ResourceState

import com.evbetor.app.ui.BaseViewModel
import resource.ResourceResult as Resource
import app.model.Comment
import common.data.domain.repository.CommentRepository

class CommentListViewModel(
        private val type: Int,
        private val bookId: Int,
        private val repository: CommentRepository
) : BaseViewModel() {
    val subject = BehaviorSubject.create<Resource<List<Comment>>>()

    fun requestCommentList(page: Int) {
        // Type 0 selects the default comments; any other value, such as 1 or -1, selects the
        // alternate list.
        val obs = if (type == 0) {
            repository.getDefaultComments(bookId, page)
        } else {
            repository.getAlternateComments(bookId, page)
        }
        addDisposable(obs
                .map(ListToResourceMapper)
                .onErrorReturn(ErrorResourceMapper)
                .subscribe(Consumer {
                    subject.onNext(it)
                }, Consumer {
                    it.printStackTrace()
                }))
    }

    private object ListToResourceMapper : Function<List<Comment>, Resource<List<Comment>>> {
        override fun apply(list: List<Comment>): Resource<List<Comment>> {
            return Resource(list)
        }
    }

    private object ErrorResourceMapper : Function<Throwable, Resource<List<Comment>>> {
        override fun apply(e: Throwable): Resource<List<Comment>> {
            return Resource(ResourceState.ERROR, "获取评论列表失败")
        }
    }
}
