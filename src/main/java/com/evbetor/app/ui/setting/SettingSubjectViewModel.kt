package com.evbetor.app.ui.setting

import com.evbetor.app.ad.AdUtils
import com.elritix.data.BookDataRepository

class SettingSubjectViewModel(
    @JvmField val repository: BookDataRepository,
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    /**
     * This is the book-list subject for observers, created through AdUtils.createSubject.
     */
    val subject: io.reactivex.subjects.PublishSubject<List<app.model.Book>> = AdUtils.createSubject("create(...)")

}
