package com.evbetor.app.ui.setting

import com.evbetor.app.ad.AdUtils
import com.elritix.data.SystemDataRepository
import app.model.AppVersionInfo
import com.evbetor.app.util.AppUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import errors.ErrorMapper
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceState2

class SettingViewModel(
    private val repository: SystemDataRepository,
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    /**
     * resultSubject and errorSubject are built through AdUtils.createSubject, while stateSubject
     * is constructed directly.
     */
    val resultSubject: io.reactivex.subjects.PublishSubject<sc.BookExtensionPair<*>> = AdUtils.createSubject("create(...)")

    init {
        // Subject created but never stored
        io.reactivex.subjects.PublishSubject.create<Unit>()
    }

    val stateSubject: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()

    val errorSubject: io.reactivex.subjects.PublishSubject<String> = AdUtils.createSubject("create(...)")

    /** The update check: Loading while it runs, then Success with the newest version, or Error. */
    val state: BehaviorSubject<Resource<AppVersionInfo>> = BehaviorSubject.create()

    /** The image cache's size as display text. */
    val imageCacheSize: BehaviorSubject<String> = BehaviorSubject.create()

    /** Measures the image cache off the main thread; without a directory it counts as empty. */
    fun requestImageCache(dir: File?) {
        if (dir == null) {
            imageCacheSize.onNext(AppUtils.formatSize(0))
            return
        }
        b(Single.fromCallable(CacheCallable(dir, 0)).subscribeOn(Schedulers.io()).subscribe({
            imageCacheSize.onNext(AppUtils.formatSize(it as Long))
        }, {}))
    }

    /** The cached books' size as display text. */
    val bookCacheSize: BehaviorSubject<String> = BehaviorSubject.create()

    /** Measures the per-book chapter stores (in the store folder under [dir]) off the main thread. */
    fun requestBookCache(dir: File) {
        b(Single.fromCallable(CacheCallable(File(dir, "mmkv"), 1)).subscribeOn(Schedulers.io()).subscribe({
            bookCacheSize.onNext(AppUtils.formatSize(it as Long))
        }, { bookCacheSize.onNext(AppUtils.formatSize(0)) }))
    }

    /** Deletes the per-book chapter stores under [dir]; emits once when done. */
    fun deleteChapter(dir: File): Observable<Any> =
        Observable.fromCallable(CacheCallable(File(dir, "mmkv"), 2)).subscribeOn(Schedulers.io())

    fun requestUpdate() {
        state.onNext(Resource(ResourceState2.Loading, null))
        b(repository.checkUpdate().subscribe({
            state.onNext(Resource(ResourceState2.Success, it as AppVersionInfo))
        }, {
            val error = ErrorMapper.resolve(it)
            state.onNext(Resource(ResourceState2.Error(error.code, error.desc), null))
        }))
    }

}
