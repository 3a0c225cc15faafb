package com.evbetor.app.ui.search

import com.evbetor.app.ad.AdUtils
import com.elritix.data.SearchRepository
import com.elritix.data.StoreDataRepository

/**
 * Holds the search, hint and result subjects and one disposable container for subscriptions.
 */
class SearchViewModelBase constructor(
   val mRepository: SearchRepository,
   val mStoreRepository: StoreDataRepository,
   val pageSize: Int
) : com.bumptech.glide.load.engine.bitmap_recycle.a_2(3) {
   val searchSubject = AdUtils.createSubject("create(...)")
   val hintSubject = AdUtils.createSubject("create(...)")
   val resultSubject = AdUtils.createSubject("create(...)")
   val disposables =

      io.reactivex.disposables.a_2()
}
