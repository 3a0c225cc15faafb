package com.evbetor.app.ui.authorization

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.UserDataRepository

class LoginHistoryViewModel(val repository: UserDataRepository) : DisposingViewModel(3) {

  // Keeps the latest list: it can arrive before the dialog's view subscribes.
  val historySubject = io.reactivex.subjects.BehaviorSubject.create<List<Any>>()

  // Forwards every login history emission to the subject
  fun observerHistoryUser() {
    // Each call starts a new subscription. The dialog calls this once per created view.
    val disposable = repository.listUserHistory()
        .doOnNext { historySubject.onNext(it) }
        .subscribe()
    b(disposable)
  }
}
