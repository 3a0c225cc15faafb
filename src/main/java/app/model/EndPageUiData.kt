package app.model

/**
 * 阅读结束页UI数据
 */
data class EndPageUiData(
    val book_id: Int = 0,
    val book_name: String = "",
    val author_name: String = "",
    val book_status: Int = 0,
    val section_id: Int = 0,
    val num: Int = 0,
    val book_label: String = "",
    val book_words: Int = 0,
    val book_intro: String = "",
    val book_short_intro: String = "",
    val class_name: String = "",
    val subclass_name: String = "",
    val total_rows: Int = 0,
    val book_cover: Image? = null,
    val read_num: Int = 0,
    val badge_text: String = "",
    val recommend_text: String = "",
    val continue_chapter_id: Int = 0,
    val chapters: ArrayList<Any> = arrayListOf()
)
