/*
 * Maps each server event one to one onto an ActCenterItem, keeping their order, and turns the
 * page's nextId text into the next offset: "20" gives 20, and "abc" gives 0.
 */
package com.torletor.app.ui.actioncenter

import app.model.ActCenterItem
import app.model.ActListPage
import com.elritix.data.BenefitsRepository
import io.reactivex.Single

/** A page of the action centre's events (charge.task_list), from the offset nextId. */
fun BenefitsRepository.getActList(nextId: String): Single<ActListPage> =
    requestActOperationAll(nextId).map { page ->
        ActListPage(
            page.data.map {
                ActCenterItem(
                    it.eventId, it.eventName, it.eventDesc, it.activeTime, it.expiryTime, it.eventStatus,
                    it.fireStatus, it.isNeedLogin, it.url, it.image
                )
            },
            page.nextId.toIntOrNull() ?: 0
        )
    }
