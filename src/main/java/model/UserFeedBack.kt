package model

/**
 * One row of the reader's feedback list as UserFeedBackAdapter shows it: feedBackNum replies,
 * feedBackType label (empty for none), showTips for the unread-reply hint, up to four images.
 */
data class UserFeedBack(
    val id: Int,
    val nick: String,
    val avatar: String,
    val time: String,
    val content: String,
    val feedBackNum: Int,
    val feedBackType: String,
    val showTips: Boolean,
    val images: List<String>
)

/** The name the record/feedback click listener reads the list rows under. */
typealias Feedback = UserFeedBack
