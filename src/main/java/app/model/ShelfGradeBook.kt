package app.model

/**
 * 书架上图书信息
 */
data class ShelfGradeBook(val bookId: Int,
                          val bookName: String,
                          val sectionId: Int,
                          val bookCover: Image,
                          val badgeText: String,
                          val badgeColor: String,
                          val groupId: Int)
