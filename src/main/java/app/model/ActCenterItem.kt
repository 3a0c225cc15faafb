package app.model

/**
 * One event of the action centre: status 1 is running, 0 not started, anything else ended;
 * startTime and endTime are in seconds; hot 1 marks a featured event; needLogin 1 asks for sign-in
 * before url opens.
 */
data class ActCenterItem(
    val id: Int,
    val title: String,
    val desc: String,
    val startTime: Int,
    val endTime: Int,
    val status: Int,
    val hot: Int,
    val needLogin: Int,
    val url: String,
    val image: String
)
