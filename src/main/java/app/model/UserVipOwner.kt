/*
 * Describes a user's VIP membership: description, opening and auto-renew flags, expiry time, SKU
 * id, purchase token, platform, memberH5 links, VIP type, discount and active state.
 */
package app.model

data class UserVipOwner(
        val desc: String,
        val opening: Boolean,
        val expiryTime: Long,
        val switch: Boolean,
        val autoRenewing: Boolean,
        val skuId: String,
        val purchaseToken: String,
        val platform: String,
        val memberH5: String,
        val memberPrivilegeH5: String,
        val memberDesc: String,
        val vipType: Int,
        val discount: Int,
        val isHasActive: Boolean,
        val subscript: String
)
