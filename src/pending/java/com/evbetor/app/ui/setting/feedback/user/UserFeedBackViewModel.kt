package com.evbetor.app.ui.setting.feedback.user

import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.elritix.data.UserDataRepository
import domain.ComponentResource
import domain.Empty
import domain.Failure
import domain.Success
import io.reactivex.subjects.c_2

class UserFeedBackViewModel(private val repository: UserDataRepository) : a_2(3) {

    val feedSubject: c_2<ComponentResource<List<FeedBack>>> = c_2.create()

    fun loadFeedList(page: Int) {
        val list = repository.getUserFeedList(page)
          .map { ComponentResource(if (it.isEmpty()) Empty else Success, it) }
          .onErrorReturn { ComponentResource(Failure(it), null) }
          .doOnSuccess { feedSubject.onNext(it) }
        b(list.subscribe())
    }

}
