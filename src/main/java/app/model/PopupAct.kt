/*
 * Describes a popup activity with its time window, position, display time and cancel and confirm
 * areas; the generated equals compares those FloatArray fields by identity, not contents.
 */
package app.model

data class PopupAct(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val displayTime: Long

)
