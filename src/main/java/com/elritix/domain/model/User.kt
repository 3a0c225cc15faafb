package com.elritix.domain.model

/**
 * The signed-in user as the account centre shows it.
 */
data class User(
    val userId: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val vipLevel: Int = 0,
    val shelfCount: Int = 0,
    val payCount: Int = 0,
    val premiumCount: Int = 0,
    val checkedIn: Boolean = false
)
