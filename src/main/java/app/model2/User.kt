package app.model2

/**
 * The signed-in user as stored in the user table (one row). Times are in seconds. userId,
 * nickname and phone repeat uid, nick and mobile under the names the mappers read; emailVerify 1
 * means the email is bound.
 */
data class User(
    val uid: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Int,
    val regTime: Int,
    val vipLevel: Int,
    val vipTime: Int,
    val vipExpiredTime: Int,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val checkedIn: Boolean,
    val vipState: Boolean,
    val lastLoginType: Int,
    val token: String?,
    val lastLoginTime: Int?,
    val followAuthorNumber: Int,
    val userIdentity: Int
) {
    val userId: Int get() = uid
    val nickname: String get() = nick
    val phone: String get() = mobile
    val isEmailBound: Boolean get() = emailVerify == 1
    val premiumCount: Int get() = premium
    val dedicatedPremiumCount: Int get() = dedicatedPremium
}
