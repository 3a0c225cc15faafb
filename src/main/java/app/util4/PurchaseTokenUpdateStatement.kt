package app.util4

import androidx.room.RoomDatabase

/** Sets the purchase token of the order rows of a sku and channel (token, sku, channel bound in that order). */
class PurchaseTokenUpdateStatement(database: RoomDatabase) : androidx.room.g0_2(database) {
    override fun c(): String = "update payment_order set purchaseToken = ? where skuId = ? and channel = ?"
}
