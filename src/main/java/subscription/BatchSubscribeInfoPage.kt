/*
 * Immutable pairing of a BatchSubscribeInfo with a UserInfo, compared by value.
 */
package subscription

import app.model.BatchSubscribeInfo
import app.model.UserInfo

data class BatchSubscribeInfoPage(
    val info: BatchSubscribeInfo,
    val user: UserInfo,
)
