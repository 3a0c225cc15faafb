package model

/**
 * The popup shown after a coupon is used: its title and description, when it ends (in seconds),
 * the action button's text, the close button's text (empty hides it) and the link the action opens
 * (empty only closes the popup).
 */
data class CouponPopupInfo(
    val title: String,
    val desc: String,
    val time: Int,
    val actionText: String,
    val closeText: String,
    val link: String
)
