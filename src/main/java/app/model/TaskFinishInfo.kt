/*
 * Task result with a message, success flag and finished ids, compared by identity since it is no
 * data class.
 */
package app.model

class TaskFinishInfo(
    val id: Int,
    val type: Int,
    val message: String,
    val success: Boolean,
    val finishIds: List<*>
)
