package com.evbetor.app.ui

import androidx.credentials.v_2
import androidx.room.RxRoom
import androidx.room.RoomSQLiteQuery
import app.model2.User
import com.elritix.data.UserBadge
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.Success
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.database.AppDatabase
import app.util4.BookRowQuery
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class MainViewModel(
    val repo: SystemDataRepository,
    val userRepo: UserDataRepository,
) : DisposingViewModel(3) {
    val disposables = CompositeDisposable()

    /**
     * PublishSubject does not replay, so a subscriber added after an emission misses that value.
     */
    val loginStateSubject: PublishSubject<User> =
        PublishSubject.create()

    val bookshelfSubject: PublishSubject<Int> = PublishSubject.create()

    val badgeSubject: PublishSubject<UserBadge> = PublishSubject.create()

    /** The result of requestUpdate: Success with the newest AppVersion, or an ErrorInfo. */
    val versionSubject: PublishSubject<BookExtensionPair<Any>> = PublishSubject.create()

    /** The message counter of the user tab, taken from the message badge. */
    val userSubject: PublishSubject<UserNotice> = PublishSubject.create()

    val updateSubject: PublishSubject<Int> = PublishSubject.create()

    val userCache = v_2.p()

    var userId = v_2.H()

    val updateDisposables = CompositeDisposable()

    /**
     * This runs after the property initializers above, so the subjects and userId already exist.
     * Moving it higher would touch them while they are null.
     */
    init {
        requestUserBadge()
        getBookSelfUpdateStateCount()
        disposables.add(
            userRepo.rxUser()
                .doOnNext {
                    loginStateSubject.onNext(it)
                }
                .subscribe(),
        )

    }

    val systemRepository: SystemDataRepository get() = repo

    val userRepository: UserDataRepository get() = userRepo

    /** The count of bookshelf books with updates, as getBookSelfUpdateStateCount emits it. */
    val bookshelfUpdateCountSubject: PublishSubject<Int> get() = updateSubject

    /** Asks again for the badge and the bookshelf update count (the home screen resumed). */
    fun refresh() {
        requestUserBadge()
        getBookSelfUpdateStateCount()
    }

    fun dispose() {
        disposables.dispose()
        updateDisposables.dispose()
    }

    fun requestUserBadge() {
        val disposable = userRepo.getUserBadgeV3()
            .doOnSuccess {
                badgeSubject.onNext(it)
                userSubject.onNext(UserNotice(it.badge1?.let { badge -> MessageCounter(badge.show, badge.unreadNum) }))
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * updateDisposables is kept apart from disposables, so it is cleared here explicitly.
     */
    override fun e() {
        super.e()
        updateDisposables.clear()
    }

    /** Refreshes the signed-in user from the server; a guest's failure is dropped. */
    fun requestUserInfo() {
        disposables.add(userRepo.getUserInfo().subscribe({}, {}))
    }

    /** Asks the server for the newest app version (version.update_tips); the outcome goes to versionSubject. */
    fun requestUpdate() {
        disposables.add(
            repo.checkUpdateNew().subscribe(
                {
                    // MainActivity reads the offer as a model.AppVersion: update_version asks to prompt, forced_update is the type.
                    val offer = it as app.model.AppVersionNew
                    versionSubject.onNext(BookExtensionPair(Success, model.AppVersion(offer.versionCode, offer.updateVersion, offer.forcedUpdate)))
                },
                { versionSubject.onNext(BookExtensionPair(ErrorInfo(-1, it.message ?: ""), null)) },
            )
        )
    }

    fun getBookSelfUpdateStateCount() {
        // userId is read once per call, so a later change to userId needs another call.
        val userId = userId
        val dao = (v_2.store.database.databaseManager.roomDatabase as AppDatabase).bookWhiteListDao()
        val query = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookUpdateState=1 and bookId >0", 1)
        // Binds userId to the single placeholder; rows with bookId <= 0 are not counted.
        query.bindLong(1, userId.toLong())
        val tableNames = arrayOf("book_shelf")
        val callable = BookRowQuery(dao, query, 1)
        // Re-emits the count whenever the book_shelf table changes
        val subscribe = RxRoom.createFlowable(dao.db, tableNames, callable)
            .doOnNext {
                updateSubject.onNext(it as Int)
            }
            .subscribe()
        // Clearing first keeps at most one live count subscription when this is called again.
        updateDisposables.clear()
        updateDisposables.add(subscribe)
    }
}

/** Whether there are unread messages, and how many. */
class MessageCounter(val hasNew: Boolean, val count: Int)

/** What the home screen shows of the user on its tab: the message counter, if any. */
class UserNotice(val notification: MessageCounter?)
