package com.torletor.app.ui.bookstores

import androidx.credentials.v_2
import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BenefitsRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import app.dispatch2.MultiDispatcher
import io.reactivex.internal.operators.observable.i_2
import app.model.Book
import app.model.DiscoverChannel
import resource.ResourceResult
import util.StringUtils

class BookStoreViewModel(
        val storeRepository: StoreDataRepository,
        val userRepository: UserDataRepository,
        benefitsRepository: BenefitsRepository,
        val systemRepository: SystemDataRepository
) : a_2(3) {
    val errorSubject = io.reactivex.subjects.c_2<ErrorResult>()
    val userSettings = v_2.p()


    /**
     * A new list of the same three fixed channels is built on every emission, in this order.
     */
    private fun buildChannelList(): List<DiscoverChannel?> {
        return arrayOf(
            DiscoverChannel(
                "channel_女生", "女生"
            ),
            DiscoverChannel(
                "channel_男生", "男生"
            ),
            DiscoverChannel(
                "channel_免费", StringUtils.toMsgUpdate("免费")
            )
        ).toList()

    }

    val discoverChannelSubject =
        AdUtils.createSubject<Pair<List<DiscoverChannel?>,
                List<DiscoverChannel?>>>("create(...)")

    /**
     * fromServer is passed straight to the repository. Click retries pass false.
     */
    fun fetchDiscoverChannel(fromServer: Boolean) {
        b(
            storeRepository.getChannelList(fromServer)
                .doOnNext {
                    // first holds the repository's channels and second holds the local fixed ones.
                    discoverChannelSubject.onNext(Pair(it, buildChannelList()))
                }
                .doOnError {
                    errorSubject.onNext(it.message?.toErrorResult())
                }
                .subscribe()
        )
    }

    val hotSearchSubject = AdUtils.createSubject<List<Book>>("create(...)")


    val hotSearchObservable = i_2(hotSearchSubject, 1)

    /**
     * Both hot-search lists must arrive before anything is emitted. Their results are then merged
     * into one list.
     */
    fun getHotBookSearch() {
        b(
            lf.y_2.i(
                storeRepository.getHotBookSearch(1),
                storeRepository.getHotBookSearch(2),
                MultiDispatcher({ t1, t2 ->
                    arrayListOf<Book>().apply {
                        // Results for argument 1 come before those for argument 2. A book present
                        // in both lists appears twice.
                        addAll(t1)
                        addAll(t2)
                    }
                }, 27)
            ).e()
        )
    }

    val bookListSubject = AdUtils.createSubject<ResourceResult>("create(...)")

    val searchResultSubject = AdUtils.createSubject<Boolean>("create(...)")

    val eventSubject = AdUtils.createSubject<Any>("create(...)")
}
