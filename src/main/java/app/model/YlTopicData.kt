/*
 * Joins one topic header with its untyped book list; neither is nullable.
 */
package app.model

data class YlTopicData(val topic_info: YlTopicHeadInfo, val book_list: ArrayList<Any>)
