package app.model

/** When the user action dialog with this id was last shown (seconds; 0 = never). */
data class UserActionShowTime(
    val id: Int,
    val showTime: Int
)
