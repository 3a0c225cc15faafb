package com.evbetor.app.ui.setting

import com.evbetor.app.ad.AdUtils
import com.elritix.data.SystemDataRepository

class SettingViewModel(
    private val repository: SystemDataRepository,
) : com.bumptech.glide.load.engine.bitmap_recycle.a_2(3) {

    /**
     * resultSubject and errorSubject are built through AdUtils.createSubject, while stateSubject
     * is constructed directly.
     */
    val resultSubject: io.reactivex.subjects.c_2<Unit> = AdUtils.createSubject("create(...)")

    init {
        // Subject created but never stored
        io.reactivex.subjects.f<Unit>()
    }

    val stateSubject: io.reactivex.subjects.c_2<Unit> = io.reactivex.subjects.c_2()

    val errorSubject: io.reactivex.subjects.c_2<Unit> = AdUtils.createSubject("create(...)")

}
