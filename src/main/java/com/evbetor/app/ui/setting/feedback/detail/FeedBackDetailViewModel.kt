/*
 * Fetches the feedback thread for feedId from the repository and publishes the outcome on subject.
 * An empty result becomes a pair of LoadState with a null list, and a non-empty one becomes a pair
 * of ExtensionType with the list. That pair is handed on alongside ResultMapper(12), and whatever
 * the chain then delivers is emitted on subject. Since subject is a PublishSubject, results reach
 * only observers subscribed at that moment.
 */
package com.evbetor.app.ui.setting.feedback.detail

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ui.comment.ResultMapper
import com.evbetor.app.ui.premium.PremiumConsumer
import com.elritix.data.UserDataRepository
import sc.BookExtensionPair as ComponentResource // the pair PremiumConsumer and ResultMapper give
import sc.ExtensionType
import domain.LoadState
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f
import model.FeedDetail

class FeedBackDetailViewModel(private val repository: UserDataRepository,private val feedId:Int) : DisposingViewModel(3) {

    val subject: io.reactivex.subjects.PublishSubject<ComponentResource<List<FeedDetail>>> = io.reactivex.subjects.PublishSubject.create()

    fun requestFeedList(){
        b(
            e_2(
                c_2(
                    f(
                        repository.getFeedDetailList(feedId),
                        PremiumConsumer(20) { result ->
                            val list = result as List<FeedDetail>
                            // For example, two entries give (ExtensionType, both entries), and
                            // none gives (LoadState, null).
                            if (list.isEmpty()) ComponentResource<List<FeedDetail>>(LoadState, null) else ComponentResource(ExtensionType, list)
                        },
                        2
                    ),
                    ResultMapper(12),
                    null,
                    1
                ),
                PremiumConsumer(21) { data -> subject.onNext(data as ComponentResource<List<FeedDetail>>) },
                1
            ).e()
        )
    }
}
