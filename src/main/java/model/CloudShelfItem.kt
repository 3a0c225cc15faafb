package model

/**
 * One book of the cloud shelf as CloudSyncTask merges it: its shelf entry's version and remote time
 * (kept on the library row) and the book's name, last chapter and times (kept on the book row).
 */
data class CloudShelfItem(
    val bookId: Int,
    val bookName: String,
    val lastChapterName: String,
    val updateTime: Long,
    val added: Long,
    val chapterUpdateTime: Long,
    val version: Int,
    val remoteTime: Long
)
