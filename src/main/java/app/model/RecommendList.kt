package app.model

/** A list of recommended books; limitTime above 0 marks a time-limited list (seconds left). */
data class RecommendList(val books: List<Any>, val limitTime: Long, val title: String = "", val id: Long = 0L)
