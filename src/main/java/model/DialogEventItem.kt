package model

/** One event in a recommendation dialog: what to show, how often, in which order, and where it links. */
data class DialogEventItem(
    val id: Int,
    val title: String,
    val desc: String,
    val type: Int,
    val showTimes: Int,
    val priority: Int,
    val link: String,
    val sortOrder: Int,
    val icon: String
)
