/*
 * Fetches one page of topics for a section from the repository and sends the result on genreList
 * as a success or error Resource; a failure also sends its text on message. Both are
 * PublishSubjects, so only subscribers that exist at that moment receive it.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import app.model.TopicItem
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import resource.ResourceResult as Resource
import com.elritix.data.RankDataRepository
import io.reactivex.subjects.PublishSubject

class ProjectViewModel(
        private val repository: RankDataRepository
) : DisposingViewModel(3) {

    val message = PublishSubject.create<String>()
    val genreList = PublishSubject.create<Resource<List<TopicItem>>>()

    fun requestRankingTypeList(offset: Int, section: Int) {
        val subscribe = (repository.listRankingTypeTopics(offset, section) as io.reactivex.Single<List<TopicItem>>)
                .map { Resource.success(it) }
                .onErrorReturn {
                    message.onNext(it.message.orEmpty())
                    Resource.error(it.message)
                }
                .subscribe({ genreList.onNext(it) }, { })
        b(subscribe)
    }
}
