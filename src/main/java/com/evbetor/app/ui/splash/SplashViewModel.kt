package com.evbetor.app.ui.splash

import app.util4.DispatchAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.AppStore
import com.elritix.data.RecommendDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.subjects.PublishSubject
import model.AdvertisingBook

/** The splash screen's view model: its repositories and the key-value store its flags go to. */
class SplashViewModel(
    val recommendRepository: RecommendDataRepository,
    val userRepository: UserDataRepository,
    val systemRepository: SystemDataRepository,
) : DisposingViewModel(3) {

    /** Books the splash advertises, as they arrive. */
    val subject: PublishSubject<AdvertisingBook> = PublishSubject.create()

    /** Where the splash stores the section and its display flags. */
    val preferenceRepository = StoreRepository(systemRepository.store)

    /** Where the app-wide flags such as "is_first_open" are read. */
    val appRepository = StoreRepository(systemRepository.store)

    /** A repository's view of the app's key-value store. */
    class StoreRepository(appStore: AppStore) {
        val dataSource = StoreSource(appStore.cache)
    }

    class StoreSource(val store: DispatchAdapter)
}
