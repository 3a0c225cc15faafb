package com.evbetor.app

import app.model.UserActionShowTime
import com.elritix.data.EventDialogRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import model.EventDetail

/**
 * BaseActivity's view model: the page events fetched through repository come back to the
 * activity through pageSubject.
 */
class BaseFragmentViewModel(
    val repository: EventDialogRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    val pageSubject: PublishSubject<PageData> = PublishSubject.create()
}

/** The user-action events of one page from the server, keyed by event type. */
@Suppress("UNCHECKED_CAST")
fun EventDialogRepository.getPageEvents(page: String): Single<Map<String, EventDetail>> =
    getUserActionDialogPageData(page) as Single<Map<String, EventDetail>>

/** When the dialog of event id was last shown (seconds; 0 = never), followed in the database. */
@Suppress("UNCHECKED_CAST")
fun EventDialogRepository.getEventRecord(id: Int): Flowable<UserActionShowTime> =
    getUserActionDialogPageShowTime(id) as Flowable<UserActionShowTime>

/** Records that the dialog of event id is shown now. */
fun EventDialogRepository.saveEventRecord(id: Int) {
    store.database.saveShowTime(id, (System.currentTimeMillis() / 1000L).toInt())
}
