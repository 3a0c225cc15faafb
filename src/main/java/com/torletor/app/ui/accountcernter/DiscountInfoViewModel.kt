package com.torletor.app.ui.accountcernter

import androidx.credentials.v_2
import com.elritix.data.UserDataRepository
import com.evbetor.app.ad.AdUtils

/**
 * Loads the user's discount card state into loadSubject.
 */
class DiscountInfoViewModel : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    val userStore: UserDataRepository = v_2.r0()
    // Keeps the latest value: the first answer can come before the view subscribes.
    val loadSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()

    fun requestDiscountInfo() {
        val action = RequestActionDisposable(this)
        b(userStore.getUserDiscountInfo().subscribe({ action(it) }, {}))
    }
}
