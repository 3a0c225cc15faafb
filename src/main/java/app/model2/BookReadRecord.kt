package app.model2

/**
 * One book in the reader's library table: where reading stopped, whether it is on the shelf
 * (favorite, with favTime and its order), auto-subscribe, the owner uid (userId), the badge, and
 * the cloud-sync state (isSynced, version, remoteTime, updated). Times are in seconds.
 */
data class BookReadRecord(
    var bookId: Int = 0,
    var chapterId: Int = 0,
    var chapterPosition: Int = 0,
    var indexPosition: Int = 0,
    var chapterTitle: String = "",
    var readTime: Long = 0L,
    var favorite: Boolean = false,
    var autoSubscribe: Boolean = false,
    var favTime: Long = 0L,
    var isGive: Int = 0,
    var userId: Int = 0,
    var badgeText: String = "",
    var badgeColor: String = "",
    var firstChapterId: Int = 0,
    var order: Int = 0,
    var isSynced: Boolean = false,
    var version: Int = 0,
    var remoteTime: Long = 0L,
    var updated: Long = 0L,
    var chapterName: String = "",
    var progress: Int = 0
)
