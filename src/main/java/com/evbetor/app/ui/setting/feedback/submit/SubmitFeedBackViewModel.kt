package com.evbetor.app.ui.setting.feedback.submit

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.UserDataRepository

class SubmitFeedBackViewModel(repository: UserDataRepository) : DisposingViewModel(3) {

    val repository: UserDataRepository = repository

    /**
     * Carries the result message of each feedback post from PostFeedTask (code 200 on success).
     */
    val subject: io.reactivex.subjects.PublishSubject<model.Message> = AdUtils.createSubject("create(...)")

}
