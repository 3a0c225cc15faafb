/*
 * Describes one topic's names, intros, section and cover, with add and update times kept as
 * strings.
 */
package app.model

/**
 * All nine fields are non-null.
 */
data class YlTopicHeadInfo(val id: Int,
                           val topic_name: String,
                           val short_name: String,
                           val intro: String,
                           val short_intro: String,
                           val add_time: String,
                           val section_id: Int,
                           val update_time: String,
                           val top_cover: String)
