package model

/**
 * The user centre badges: message, welfare, coupon, feedback, activity and vip, in that order.
 */
data class UserBadge(
    val badge1: BadgeItem?,
    val badge2: BadgeItem?,
    val badge3: BadgeItem?,
    val badge4: BadgeItem?,
    val badge5: BadgeItem?,
    val badge6: BadgeItem?
)
