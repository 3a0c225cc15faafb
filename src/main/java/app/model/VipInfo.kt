package app.model

/**
 * The reader's membership: whether it is open, its text, expiry time in seconds, and the member
 * pages' links and text.
 */
data class VipInfo(
    val isOpen: Boolean,
    val desc: String,
    val expiryTime: Int,
    val memberH5: String,
    val memberDesc: String,
    val memberPrivilegeH5: String
)
