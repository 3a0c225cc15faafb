package com.evbetor.app.ui.accountcenter.nickname

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.UserDataRepository

class NickViewModel(@JvmField val repository: UserDataRepository) : DisposingViewModel(3) {
    /**
     * Nickname requests, loading state and results are three independent streams, observed
     * separately.
     */
    // Keeps the latest user: it arrives when the fragment attaches, before its view subscribes.
    @JvmField val updateNickSubject: io.reactivex.subjects.BehaviorSubject<app.model2.User> = io.reactivex.subjects.BehaviorSubject.create()
    @JvmField val loadingSubject: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()
    @JvmField val resultSubject: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()
}
