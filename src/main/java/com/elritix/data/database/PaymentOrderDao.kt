package com.elritix.data.database

import app.model2.PaymentOrderEntity
import app.util4.PurchaseTokenUpdateStatement
import app.util4.SharedHandler

// The payment_order DAO (AppDatabase.paymentOrderDao(), a SharedHandler of kind 0: first is the
// database, second its payment_order insertion adapter) under the names the repository calls.

val SharedHandler.db: AppDatabase_Impl
    get() = first as AppDatabase_Impl

fun SharedHandler.insert(entity: PaymentOrderEntity) {
    db.b()
    db.c()
    try {
        (second as androidx.work.impl.model.b_2).g(entity)
        db.p()
    } finally {
        db.k()
    }
}

val SharedHandler.updateTokenStatement: PurchaseTokenUpdateStatement
    get() = PurchaseTokenUpdateStatement(db)

/** The database behind the popup act DAO (AppDatabase.popupActDao(), a DispatchAdapter holding it as target). */
val app.util4.DispatchAdapter.db: AppDatabase_Impl
    get() = target as AppDatabase_Impl
