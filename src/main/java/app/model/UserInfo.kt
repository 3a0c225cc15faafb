package app.model

/**
 * The signed-in reader's profile as the account screens show it, built from the stored user.
 * id repeats userId; isBindEmail is true when an email is bound.
 */
data class UserInfo(
    @JvmField val userId: Int,
    @JvmField val nickname: String,
    @JvmField val avatar: String,
    @JvmField val email: String,
    @JvmField val phone: String,
    @JvmField val level: Int,
    @JvmField val gender: Int,
    @JvmField val coin: Int,
    @JvmField val bonus: Int,
    @JvmField val premium: Int,
    @JvmField val point: Int,
    @JvmField val vipLevel: Int,
    @JvmField val vipExpiry: Int,
    @JvmField val isVip: Boolean,
    @JvmField val isNewUser: Boolean,
    @JvmField val badge: String,
    @JvmField val isAuthor: Boolean,
    @JvmField val loginDays: Int
) {
    val id: Int get() = userId
    val isBindEmail: Boolean get() = email.isNotEmpty()
}
