package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.evbetor.app.ui.BillQueryBody
import io.reactivex.Completable
import io.reactivex.Observable

// Repository calls of MultiTaskJob and RestoreBillViewModel, each one request of ApiService.

/** Reports the install of the signed-in user (MultiTaskJob FOR_REPORT_INSTALL). */
fun BenefitsRepository.reportInstall() =
    store.network.client.api.reportInstall().compose(ExceptionTransform())

/** Reports the app as active (MultiTaskJob FOR_REPORT_ACTIVE). */
fun RecommendDataRepository.reportActive(): Completable = store.network.client.api.reportActive()

/** The one-off sync task of MultiTaskJob. */
fun RecommendDataRepository.sync(): Completable = store.network.client.api.sync()

/** Sends the held store purchases so the server credits the orders they paid for. */
fun PurchaseDataRepository.repairOrder(purchases: List<BillQueryBody>): Observable<Any> =
    store.network.client.api.repairOrder(purchases).compose(ExceptionTransform()).toObservable()

/**
 * Adds the books to the default shelf folder one after another (ActionTypeSixViewModel). With
 * skipFailed, a book that cannot be added (already there, shelf full) does not stop the rest.
 */
fun BookShelfDataRepository.addAll(ids: List<Int>, skipFailed: Boolean): Completable =
    Completable.concat(ids.map { id -> addToDefaultLibrary(id).let { if (skipFailed) it.onErrorComplete() else it } })
