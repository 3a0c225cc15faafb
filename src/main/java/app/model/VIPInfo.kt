/*
 * Immutable membership details: open flag, Int expiry time, text strings.
 */
package app.model

data class VIPInfo(
    val isOpen: Boolean,
    val desc: String,
    val expiryTime: Int,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String
)
