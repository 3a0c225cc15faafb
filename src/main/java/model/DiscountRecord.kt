package model

/**
 * One saving listed in the discount details dialog: time (seconds) and the coins saved then.
 */
data class DiscountRecord(
    @JvmField val time: Int,
    @JvmField val amount: Int
)
