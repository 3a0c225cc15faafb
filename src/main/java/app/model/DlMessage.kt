package app.model

/**
 * One site message of the notification screens. createTime and endTime are in seconds;
 * readStatus 0 is unread; dataType 2 is a timed activity (endTime set); book is the book the
 * message points at, if any, and deepLink where a tap leads.
 */
data class DlMessage(
    @JvmField val id: Int,
    val title: String,
    val content: String,
    val createTime: Int,
    val readStatus: Int,
    val endTime: Int,
    val dataType: Int,
    val image: String,
    val book: model.Book?,
    val deepLink: String
)
