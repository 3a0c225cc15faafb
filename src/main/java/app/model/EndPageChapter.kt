/*
 * Immutable record holding a chapter id, its title and the content text.
 */
package app.model

data class EndPageChapter(val chapter_id: Int, val chapter_title: String, val content: String)
