/*
 * Loads one topic from the repository and publishes the outcome on two PublishSubjects. A
 * non-empty topic is sent on genreListSubject, followed by COMPLETE on pageStateSubject. An empty
 * book list sends only EMPTY, and a failure sends only ERROR. Each load's subscription is passed
 * to b().
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project

import com.evbetor.app.common.config.PageState
import com.elritix.data.BookDataRepository
import app.model.YlTopicData

class ProjectListViewModel(private val repository: BookDataRepository) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    val dataSubject = io.reactivex.subjects.PublishSubject.create<PageState>()
    /**
     * PublishSubjects keep nothing, so anything emitted before a subscriber attaches is lost to
     * it.
     */
    val genreListSubject = io.reactivex.subjects.PublishSubject.create<YlTopicData>()
    val pageStateSubject = io.reactivex.subjects.PublishSubject.create<PageState>()

    /** The refresh's name for loadProjectUiData. */
    fun requestProjects(sectionId: Int, categoryId: Int) = loadProjectUiData(sectionId, categoryId)

    fun loadProjectUiData(sectionId: Int, categoryId: Int) {
        // filter turns the Single into a Maybe. An empty book_list emits EMPTY and then completes
        // with no value, so neither the topic nor COMPLETE is sent for it.
        val reward = (repository.getProjectUiData(sectionId, categoryId) as io.reactivex.Single<YlTopicData>)
            .filter { topic ->
                if (topic.book_list.isEmpty()) {
                    pageStateSubject.onNext(PageState.EMPTY)
                }
                topic.book_list.isNotEmpty()
            }
        b(
            reward.subscribe(
                { topic ->
                    genreListSubject.onNext(topic)
                    pageStateSubject.onNext(PageState.COMPLETE)
                },
                { _ ->
                    pageStateSubject.onNext(PageState.ERROR)
                }
            )
        )
    }
}
