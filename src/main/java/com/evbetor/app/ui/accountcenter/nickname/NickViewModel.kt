package com.evbetor.app.ui.accountcenter.nickname

import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.evbetor.app.ad.AdUtils
import com.elritix.data.UserDataRepository

class NickViewModel(@JvmField val repository: UserDataRepository) : a_2(3) {
    /**
     * Nickname requests, loading state and results are three independent streams, observed
     * separately.
     */
    @JvmField val updateNickSubject: io.reactivex.subjects.c_2<app.model2.User> = AdUtils.createSubject("create(...)")
    @JvmField val loadingSubject: io.reactivex.subjects.f<Any> = io.reactivex.subjects.f.create()
    @JvmField val resultSubject: io.reactivex.subjects.f<String> = io.reactivex.subjects.f.create()
}
