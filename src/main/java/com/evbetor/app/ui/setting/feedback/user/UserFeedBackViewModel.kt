/*
 * Fetches one page of the user's feedback from the repository, turns each item into the list row
 * model and publishes the outcome on a subject the fragment observes. An empty page is sent as
 * Empty, a non-empty one as Success, and an error as Failure with no data, so each load yields a
 * value instead of an error that would end the subject.
 */
package com.evbetor.app.ui.setting.feedback.user

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.UserDataRepository
import sc.ComponentResource
import sc.Empty
import sc.Failure
import sc.Success
import io.reactivex.subjects.PublishSubject
import model.UserFeedBack as FeedBack
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserFeedBackViewModel(private val repository: UserDataRepository) : DisposingViewModel(3) {

    /**
     * Shared by all loads, so results of overlapping loads arrive in the order they complete, not
     * the order they were requested.
     */
    val feedSubject: PublishSubject<ComponentResource<List<FeedBack>>> = PublishSubject.create()

    fun loadFeedList(page: Int) {
        // The time field is in seconds and is widened to milliseconds with a Long factor, e.g.
        // 1700000000 becomes 1700000000000, which would overflow an Int.
        val list = repository.getUserFeedList(page)
          // Each row as the list shows it: reply count, no type label or unread hint in this reply
          .map { feeds -> feeds.map { FeedBack(it.id, it.nick, it.avatar,
              SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it.time * 1000L)),
              it.content, it.count, "", false, it.images) } }
          .map { ComponentResource(if (it.isEmpty()) Empty else Success, it) }
          .onErrorReturn { ComponentResource(Failure(it), null) }
          .doOnSuccess { feedSubject.onNext(it) }
        // Nothing is fetched until this subscribe call.
        b(list.subscribe())
    }

}
