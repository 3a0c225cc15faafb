/*
 * Backs the search hint screen. Hot keywords, hot books by gender and the saved history are loaded
 * from the search and store repositories and handed to consumers built from this view model. Every
 * subscription is passed to b, and errors in any of these requests are only printed.
 */
package com.evbetor.app.ui.search

import app.model.HotBookSearch
import app.model.HotSearchWords
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import com.elritix.data.SearchRepository
import com.elritix.data.StoreDataRepository

class SearchViewModelBase constructor(
   val mRepository: SearchRepository,
   val mStoreRepository: StoreDataRepository,
   val pageSize: Int
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
   val searchSubject: PublishSubject<List<String>> = PublishSubject.create()
   val hintSubject: PublishSubject<HotSearchWords> = PublishSubject.create()
   val resultSubject: PublishSubject<HotBookSearch> = PublishSubject.create()
   val disposables =

      io.reactivex.disposables.CompositeDisposable()

   /** Loads the hot keywords into hintSubject. */
   fun hotWords() {
      // The raw hot words are wrapped in HotSearchWords before the consumer sees them.
      b(mRepository.getHotSearchWords()
         .map { HotSearchWords(it) }
         .subscribe(Consumer(SearchHintViewModelHotWordsHotWords1(this)), Consumer { it.printStackTrace() }))
   }

   /** Loads the hot books of the reader's gender (0 when unknown) into resultSubject. */
   fun attachHotSearchBooks(gender: Int) {
      b(mStoreRepository.getHotBookSearch(gender)
         .map { it as HotBookSearch }
         .subscribe(Consumer(SearchHintViewModelAttachHotSearchBooks1(this)), Consumer { it.printStackTrace() }))
   }

   /** Loads the saved search history into searchSubject, again whenever it changes. */
   fun attachHistory() {
      // The DAO is reached through the same repository chain that ClearHistoryAction uses, and the
      // query is subscribed on the I/O scheduler.
      b((mRepository.localSource.database.databaseManager.db as com.elritix.data.database.AppDatabase).searchHistoryDao().loadHistory()
         .subscribeOn(Schedulers.io())
         .subscribe({ SearchHintViewModelAttachHistory1(this).invoke(it) }, { it.printStackTrace() }))
   }

   /** Clears the saved search history and shows it empty. */
   fun clearHistory() {
      // When the clear completes, the history consumer gets an empty list directly, through the
      // same handler that attachHistory uses.
      b(Completable.fromAction(ClearHistoryAction(this))
         .subscribeOn(Schedulers.io())
         .subscribe({ SearchHintViewModelAttachHistory1(this).invoke(emptyList()) }, { it.printStackTrace() }))
   }
}
