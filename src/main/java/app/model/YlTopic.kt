/*
 * Immutable topic record; add_time is kept as a String, not a parsed time value.
 */
package app.model

data class YlTopic(
    val id: Int,
    val topic_name: String,
    val short_name: String,
    val intro: String,
    val short_intro: String,
    val add_time: String,
    val section_id: Int,
    val topic_cover: String
)
