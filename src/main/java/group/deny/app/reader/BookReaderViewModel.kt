/*
 * Holds the reader screen's state and its output streams. prepare() wires the catalogue,
 * subscribe-info and subscribed-id streams, then loads the book together with the owned chapter
 * ids and opens a first chapter. Chapter loads go through loadChapter, which returns a cached
 * detail or fetches one on the io scheduler. requestChapter then turns the detail into a Chapter,
 * an mPages entry and a ContentItem pushed on progressSubject. subscribedIds is touched from io
 * threads and callers, so each access locks on the set. Results reach the screen only through
 * subjects, and PublishSubjects replay nothing, so listeners must subscribe before the calls that
 * feed them.
 */
package group.deny.app.reader

import androidx.collection.LruCache
import androidx.credentials.v_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.AccountDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookLoadCallable
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.ChapterDetailCallable
import com.elritix.data.DataFetchCallable
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.dbHolder
import com.elritix.data.local
import com.elritix.data.transform.ExceptionTransform
import app.model.ChapterDetail
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import model.Chapter
import sc.GenreLoadingState
import com.evbetor.app.domain.ComponentResource
import com.evbetor.app.domain.GenreLoadingFinished

/**
 * bookId and initialChapter stay fixed for the model's life; an initialChapter of 0 or below makes
 * prepare open the saved progress or the first catalogue chapter.
 */
class BookReaderViewModel(
  val bookId: Int,
  val initialChapter: Int
) : DisposingViewModel(3) {
  // Repository 类
  val bookmarkRepository: AccountDataRepository = AccountDataRepository(v_2.b!!, 1)
  val bookshelfRepository: BookShelfDataRepository = v_2.q()
  val bookRepository: BookDataRepository = v_2.p()
  val userRepository: UserDataRepository = v_2.r0()

  val loadingSubject: PublishSubject<Any> = PublishSubject.create()
  val busySubject: PublishSubject<Any> = PublishSubject.create()

  val settingsRepository: SystemDataRepository = v_2.o0()

  // 控制流
  val bookSubject: PublishSubject<Any> = PublishSubject.create()
  val autoSubscribeSubject: PublishSubject<Int> = PublishSubject.create()
  val catalogSubject: PublishSubject<Boolean> = PublishSubject.create()
  val progressSubject: PublishSubject<Any> = PublishSubject.create()

  /**
   * Chapter ids the user already owns, read by loadChapter to skip the subscription check;
   * observeSubscribeIds replaces the whole set, requestSubscribeIds only adds, and every access
   * synchronizes on the set.
   */
  val subscribedIds = LinkedHashSet<Int>()

  val bookmarkSubject: PublishSubject<Any> = PublishSubject.create()

  // 章节缓存
  val chapterCache: LruCache<Int, ChapterDetail> = LruCache(5)

  val subscribeSubject: PublishSubject<Any> = PublishSubject.create()
  /** Keeps the latest discount info: the subscribe sheet's discount button reads it. */
  val discountSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()
  val priceSubject: PublishSubject<Any> = PublishSubject.create()
  val chapterStateSubject: PublishSubject<Any> = PublishSubject.create()
  val freeInfoSubject: PublishSubject<Any> = PublishSubject.create()
  val bookshelfSubject: PublishSubject<Any> = PublishSubject.create()
  val errorSubject: PublishSubject<Any> = PublishSubject.create()

  val missionIds = ArrayList<Int>()

  val catalogResultSubject: PublishSubject<Any> = PublishSubject.create()
  val bookmarkLoadSubject: PublishSubject<Any> = PublishSubject.create()
  val missionSubject: PublishSubject<Any> = PublishSubject.create()

  /**
   * Indexes of paid chapters that came back without text; requestChapter adds or removes an index
   * on each load, so an entry reflects the latest load of that chapter.
   */
  val pendingChapterIds = LinkedHashSet<Int>()

  /**
   * Turns false once prepare's first chapter request succeeds; userFirstRead exposes it.
   */
  var isFirstLoad = true

  /**
   * Index of the chapter most recently fetched, not served from the cache.
   */
  var pendingIndex: Int = 0
  var subscribeIdsDisposable: Disposable? = null
  var pendingChapter: Chapter? = null
  var allUnlocked: Boolean = false
  var lastUpdateTime: Long = 0
  /**
   * Follows autoSubscribe, so with auto-buy on, every uncached chapter load asks the repository to
   * refresh.
   */
  val forceRefresh: Boolean get() = autoSubscribe
  var refreshCatalog: Boolean = false

  // 书籍、章节数据
  lateinit var mCurrentChapter: Chapter


  // Names the reader activity and its handlers use, joined to the streams and calls above.
  val chapterUnlocked: PublishSubject<Any> = PublishSubject.create()
  val bookShelfExtension: PublishSubject<Any> get() = bookshelfSubject
  val subscribeIds: PublishSubject<Any> = PublishSubject.create()
  val pageState: PublishSubject<Any> get() = chapterStateSubject
  /**
   * These getters hand out the same subject instance, so chapterSubject and subscribeBookResult
   * both emit whatever priceSubject emits.
   */
  val chapterSubject: PublishSubject<Any> get() = priceSubject
  val catalog: PublishSubject<Any> get() = catalogResultSubject
  val chapterReady: PublishSubject<Any> get() = progressSubject
  val readLog: PublishSubject<Any> = PublishSubject.create()
  val errorMsg: PublishSubject<Any> get() = errorSubject
  val subscribeBookResult: PublishSubject<Any> get() = priceSubject
  val repository: BookDataRepository get() = bookRepository
  val readChapterIds = ArrayList<Int>()
  // The chapter of each loaded chapter id, read when the page view shows it.
  val mPages = HashMap<Int, page.PageItem>()
  var autoSubscribe: Boolean = false
  val userFirstRead: Boolean get() = isFirstLoad
  /**
   * Null until a requestChapter call with flags 0 has set mCurrentChapter; getCurrentChapter
   * throws in that state instead.
   */
  val loadedChapter: Chapter? get() = if (::mCurrentChapter.isInitialized) mCurrentChapter else null

  fun addToShelf() = addToBookshelf()

  fun retry() = prepare()

  fun emitAutoBuy(enabled: Boolean) {
    // The in-memory flag changes at once, before the database write runs, so forceRefresh follows
    // the new value immediately.
    autoSubscribe = enabled
    // Kept in the book's library row, which the reader reads on opening and the auto-subscribe settings list.
    b(io.reactivex.Completable.fromAction {
      val library = (bookRepository.store.local.dbHolder.database as com.elritix.data.database.AppDatabase).libraryDao()
      val uid = bookRepository.store.getBalance()
      // An existing row for this user and book is copied with only autoSubscribe changed;
      // otherwise a new record is built with store.getBalance() as userId.
      library.insert(library.get(uid, bookId)?.copy(autoSubscribe = enabled) ?: app.model2.BookReadRecord(bookId = bookId, autoSubscribe = enabled, userId = uid))
    }.subscribeOn(Schedulers.io()).subscribe())
  }

  fun getAwardEntity(): PublishSubject<Any> = missionSubject

  fun getDeleteBookEntity(): PublishSubject<Any> = bookshelfSubject

  fun jumpToChapter(chapterId: Int, id: Int, flags: Int, reload: Boolean) = requestChapter(chapterId, id, flags, reload)

  fun openChapter(chapterId: Int, position: Long, reload: Boolean) = requestChapterAsync(chapterId, position, reload)

  fun reloadChapter(chapterId: Int) = requestChapterAsync(chapterId, 0L, true)

  fun fetchChapter(chapterId: Int, autoSubscribe: Boolean): Single<ChapterDetail> = loadChapter(chapterId, autoSubscribe)

  /**
   * Nothing runs until the returned Completable is subscribed; the log goes to readLog and is then
   * discarded.
   */
  fun syncReadChapters(): io.reactivex.Completable =
    @Suppress("UNCHECKED_CAST")
    (bookRepository.getReadLog(bookId) as Single<Any>)
      .subscribeOn(Schedulers.io())
      .doOnSuccess { log -> readLog.onNext(log) }
      .ignoreElement()

  fun prepare() {
    // The loading state is published before any request starts.
    chapterStateSubject.onNext(GenreLoadingState.LOADING)

    observeSubscribeIds()

    // Each chapter id pushed on autoSubscribeSubject starts its own subscription-info request,
    // whose result arrives on subscribeSubject.
    b(
      autoSubscribeSubject
        .observeOn(Schedulers.io())
        .doOnNext { chapterId -> requestSubscribeInfo(chapterId) }
        .subscribe()
    )

    // The pushed Boolean becomes BookLoadCallable's refresh flag; flatMapSingle lets loads
    // overlap, and one error ends this stream, so later requestCatalog calls get no catalogue
    // until prepare runs again.
    b(
      catalogSubject
        .observeOn(Schedulers.io())
        .flatMapSingle { refresh ->
          @Suppress("UNCHECKED_CAST")
          (BookLoadCallable(bookRepository, bookId, 0, refresh).call() as Single<List<Chapter>>)
        }
        .doOnNext { chapters -> catalogResultSubject.onNext(chapters) }
        .subscribe({}, { error -> errorSubject.onNext(error) })
    )

    // The shelf entry loads before the book, and the book goes to bookSubject as soon as it
    // arrives, ahead of the zip below.
    val book = bookRepository.loadBookShelf(bookId, false).flatMap { bookRepository.getBook(bookId) }
      .doOnSuccess { book -> bookSubject.onNext(book) }

    // zip waits for both the book and the owned-id fetch, so the first chapter's subscription
    // check already sees the owned ids. requestSubscribeIds turns errors into true, so only the
    // book side can fail the zip.
    b(
      Single.zip<Any, Boolean, Any>(
        book,
        requestSubscribeIds(),
        BiFunction { book, _ -> book }
      )
        .flatMap { info ->
          // Without a chapter (the book page's read button) the reader opens where it stopped, else at the first chapter.
          val progress = (info as app.model.BookInfo).progress
          // The saved flag is set before the chapter request, so forceRefresh already reflects it
          // for the first load.
          autoSubscribe = progress.autoSubscribe
          // Example: initialChapter 0 with saved chapter 12 at position 340 opens chapter 12 with
          // id 340; with no saved chapter either, the first catalogue entry opens at 0.
          if (initialChapter > 0) requestChapter(initialChapter, 0, 0, false)
          else if (progress.chapterId > 0) requestChapter(progress.chapterId, progress.chapterPosition, 0, false)
          else (BookLoadCallable(bookRepository, bookId, 0, false).call() as Single<List<Chapter>>).flatMap { requestChapter(it.first().id, 0, 0, false) }
        }
        .doOnError { error -> errorSubject.onNext(error) }
        .doOnSuccess { isFirstLoad = false; requestCatalog(false) }
        .doOnSubscribe { loadingSubject.onNext(true) }
        .subscribe()
    )

    requestSubscribeIds()

    // A BehaviorSubject keeps the latest discount, so a subscriber that arrives later still gets
    // it.
    b(
      userRepository.getUserDiscountInfo()
        .doOnNext { info -> discountSubject.onNext(info) }
        .subscribe()
    )

    b(
      bookRepository.getBookFreeInfo(bookId)
        .doOnSuccess { info -> freeInfoSubject.onNext(info) }
        .subscribe()
    )
  }

  /**
   * Throws if no chapter has been opened with flags 0 yet.
   */
  fun getCurrentChapter(): Chapter {
    return mCurrentChapter
  }

  fun loadChapter(
    index: Int,
    reload: Boolean
  ): Single<ChapterDetail> {
    // A cache hit returns before the map below, so pendingIndex and readChapterIds do not change
    // for it.
    val cached = chapterCache.get(index)
    if (cached != null) {
      return Single.just(cached)
    }

    // Example: with subscribedIds {3, 4} and allUnlocked false, index 4 skips the subscription
    // check and index 5 keeps it.
    val refresh = reload || forceRefresh
    // 已全部解锁或已订阅的章节无需再检查订阅
    val checkSubscribe = !(allUnlocked || synchronized(subscribedIds) { subscribedIds.contains(index) })

    // defer runs ChapterDetailCallable only when subscribed, on the io scheduler, and errors pass
    // through ExceptionTransform before the map.
    return Single.defer(ChapterDetailCallable(bookRepository, bookId, index, checkSubscribe, refresh, 0) as java.util.concurrent.Callable<io.reactivex.SingleSource<app.model.ChapterUnlock>>)
      .subscribeOn(Schedulers.io())
      .compose(ExceptionTransform.transformer<app.model.ChapterUnlock>())
      .map { unlock -> val detail = unlock.content
        pendingIndex = index
        // The contains check keeps readChapterIds free of duplicates, in first-read order.
        if (!readChapterIds.contains(index)) readChapterIds.add(index)
        detail
      }
  }

  /**
   * Fire-and-forget form of requestChapter with flags 0; the result reaches listeners only through
   * progressSubject.
   */
  fun requestChapterAsync(index: Int, id: Long, reload: Boolean) {
    b(requestChapter(index, id.toInt(), 0, reload).subscribe())
  }

  /**
   * True when the current chapter is paid (vip 1) and has no previous chapter or a free previous
   * one (vip 0).
   */
  fun isFirstVipChapter(): Boolean {
    if (mCurrentChapter.vip == 1) {
      val previous = mCurrentChapter.previous
      if (previous == null) {
        return true
      }
      if (previous.vip == 0) {
        return true
      }
    }
    return false
  }

  /**
   * True only for a free chapter followed directly by a paid one; a missing next chapter gives
   * false.
   */
  fun isLastFreeChapter(): Boolean {
    if (mCurrentChapter.vip == 0) {
      val next = mCurrentChapter.next
      if (next != null && next.vip == 1) {
        return true
      }
    }
    return false
  }

  fun isTurnPagesEnabled(): Boolean {
    // Defaults to true when the preference has never been written.
    return com.evbetor.app.data.PreferenceManager.mPreferences.getBoolean("open_turn_pages", true)
  }

  fun observeSubscribeIds() {
    // Disposing the previous stream first keeps at most one of these subscriptions alive across
    // repeated prepare calls.
    subscribeIdsDisposable?.dispose()
    val source = io.reactivex.Flowable.defer(DataFetchCallable(bookRepository, bookId, 1) as java.util.concurrent.Callable<org.reactivestreams.Publisher<List<Int>>>)
      .subscribeOn(Schedulers.io())
    subscribeIdsDisposable = source
      .doOnNext { ids ->
        synchronized(subscribedIds) {
          // clear and addAll share one lock, so loadChapter never sees a half-filled set, and ids
          // missing from a new emission drop out.
          subscribedIds.clear()
          subscribedIds.addAll(ids)
        }
        subscribeIds.onNext(ids)
      }
      .subscribe()
  }

  fun requestBookmark() {
    // The value of v_2.H() is passed as the user id here, while requestSubscribeIds uses it as its
    // login check.
    val userId = v_2.H()
    b(
      bookmarkRepository.rxBookmarks(bookId, userId)
        .subscribeOn(Schedulers.io())
        .doOnNext { bookmarks -> bookmarkSubject.onNext(ComponentResource(GenreLoadingFinished, bookmarks)) }
        .doOnError { error -> errorSubject.onNext(error) }
        .subscribe()
    )
  }

  fun requestCatalog(force: Boolean) {
    // Example: requestCatalog(false) still refreshes while refreshCatalog is true.
    catalogSubject.onNext(force || refreshCatalog)
  }

  fun requestChapter(
    index: Int,
    id: Int,
    flags: Int,
    reload: Boolean
  ): Single<ContentItem> {
    return loadChapter(index, reload)
      .subscribeOn(Schedulers.io())
      .map { detail ->
        // The chapter opened (direction 0) is the current one at once; a neighbour (-1, 1) becomes it when the page view
        // shows it (CallbackDelegate.onPageSelected reads mPages).
        val chapter = Chapter(detail.id, bookId, detail.name, detail.vip, detail.chapterCode, 0, 0, 0, 0)
        // Each load overwrites the entry for its index, so mPages keeps the latest Chapter built
        // for that index.
        mPages[index] = page.PageItem(chapter)
        if (flags == 0) mCurrentChapter = chapter
        // A paid chapter without its text asks to subscribe once shown (ReaderActivity.onChapterChanged).
        if (detail.vip == 1 && detail.content.isEmpty()) pendingChapterIds.add(index) else pendingChapterIds.remove(index)
        // The ContentItem carries the caller's index, id and flags back to the page view; the
        // renderer is told the chapter comes first when the detail has no previous chapter.
        ContentItem(index, id, flags, true, ChapterPageRenderer(detail.id, detail.name, detail.content, detail.prevChapter == null, ArrayList()))
      }
      .doOnSuccess { result -> progressSubject.onNext(result) }
  }

  fun requestSubscribeIds(): Single<Boolean> {
    // 未登录时无需请求已订阅章节
    if (v_2.H() <= 0) {
      return Single.just(true)
    }
    // Fetched ids are added to subscribedIds without clearing it, and any failure becomes true.
    return bookRepository.getSubscriptionChapterIds(bookId)
      .doOnSuccess { ids -> synchronized(subscribedIds) { subscribedIds.addAll(ids.chapterIds.toList()) } }
      .map { true }
      .onErrorReturnItem(true)
  }

  /**
   * Each call makes its own request; the info goes to subscribeSubject and errors go to
   * errorSubject.
   */
  fun requestSubscribeInfo(chapterId: Int) {
    b(
      bookRepository.getSubscriptionInfo(bookId, chapterId)
        .doOnSuccess { info -> subscribeSubject.onNext(info) }
        .doOnError { error -> errorSubject.onNext(error) }
        .subscribe()
    )
  }

  override fun e() {
    super.e()
    // This stream is kept in its own field, so it is disposed here separately.
    subscribeIdsDisposable?.dispose()
  }

  /**
   * bookshelfSubject gets true only when the add completes; a failure emits nothing there.
   */
  fun addToBookshelf() {
    b(
      bookshelfRepository.addToDefaultLibrary(bookId)
        .doOnComplete { bookshelfSubject.onNext(true) }
        .subscribeOn(Schedulers.io())
        .subscribe()
    )
  }
}
