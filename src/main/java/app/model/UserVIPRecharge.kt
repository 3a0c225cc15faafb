/*
 * Describes one VIP recharge option: its prices as strings with a currency, first-month and open
 * flags, badge text and colour, and money saved as an integer.
 */
package app.model

data class UserVIPRecharge (
    val id: String,
    val title: String,
    val desc: String,
    val priceDesc: String,
    val firstMonthPrice: String,
    val isFirstMonth: Boolean,
    val isOpen: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val price: String,
    val currency: String,
    val saveMoney: Int
)
