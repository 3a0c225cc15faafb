package com.torletor.app.ui.bookstores

import androidx.credentials.v_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BenefitsRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import app.dispatch2.MultiDispatcher
import app.model.BookInfo
import app.model.HotBookSearch
import io.reactivex.Single
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import app.model.DiscoverChannel
import com.elritix.data.network.model.DiscoverChannelListModel
import resource.ResourceResult
import util.StringUtils

class BookStoreViewModel(
        val storeRepository: StoreDataRepository,
        val userRepository: UserDataRepository,
        benefitsRepository: BenefitsRepository,
        val systemRepository: SystemDataRepository
) : DisposingViewModel(3) {
    val errorSubject = io.reactivex.subjects.PublishSubject.create<ErrorInfo>()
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

    val discoverChannelSubject = io.reactivex.subjects.BehaviorSubject.create<List<BookInfo>>()

    /**
     * refresh is passed straight to the repository. Click retries pass false.
     */
    fun fetchDiscoverChannel(refresh: Boolean) {
        b(
            storeRepository.getChannelList(refresh)
                .doOnNext {
                    // The local fixed channels come first (the section picks tab 0 or 1), then the
                    // repository's channels of the current section that are not already among them.
                    bookListSubject.onNext((buildChannelList().filterNotNull() + (it as DiscoverChannelListModel).list.map { c -> DiscoverChannel(c.channelId, c.name) }).distinctBy { c -> c.channelId })
                }
                .doOnError {
                    errorSubject.onNext(ErrorInfo(-1, it.message ?: ""))
                }
                .subscribe()
        )
    }

    /** Reloads the channels (the locale observer calls it after a language change). */
    fun load(refresh: Boolean) = fetchDiscoverChannel(refresh)

    val hotSearchSubject = io.reactivex.subjects.PublishSubject.create<BookExtensionPair<Pair<HotBookSearch, HotBookSearch>>>()


    val hotSearchObservable = hotSearchSubject.hide()

    /**
     * Both hot-search lists must arrive before anything is emitted. Their results are then merged
     * into one list.
     */
    fun fetchHotBookSearch() {
        b(
            Single.zip(
                storeRepository.getHotBookSearch(1),
                storeRepository.getHotBookSearch(2),
                io.reactivex.functions.BiFunction<Any, Any, Pair<HotBookSearch, HotBookSearch>> { t1, t2 ->
                    // The first of the pair is for argument 1 (boys), the second for argument 2.
                    Pair(t1 as HotBookSearch, t2 as HotBookSearch)
                }
            ).subscribe({ hotSearchSubject.onNext(BookExtensionPair(ExtensionType, it)) },
                { hotSearchSubject.onNext(BookExtensionPair(ErrorInfo(-1, it.message ?: ""), null)) })
        )
    }

    val bookListSubject = io.reactivex.subjects.PublishSubject.create<List<DiscoverChannel>>()

    val searchResultSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()

    /** The signed-in user, pushed on every fetch; the home screen listens to it. */
    val searchSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    val eventSubject = io.reactivex.subjects.PublishSubject.create<Any>()
}
