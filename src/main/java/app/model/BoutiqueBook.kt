package app.model

/**
 * An entry of the boutique (featured) list: a book or an ad picture. imageUrl with width and
 * height is the entry picture; bookCover is the book's own cover. name, intro and cover repeat
 * title, desc and bookCover under the names some screens read.
 */
data class BoutiqueBook(
    @JvmField val type: String,
    @JvmField val bookId: Int,
    @JvmField val desc: String,
    @JvmField val title: String,
    @JvmField val sectionType: Int,
    @JvmField val imageUrl: String,
    @JvmField val imageWidth: Int,
    @JvmField val imageHeight: Int,
    @JvmField val category: String,
    @JvmField val adType: String,
    @JvmField val adLink: String,
    @JvmField val readNum: Int,
    @JvmField val likeCount: Int,
    @JvmField val bookCover: Image?,
    @JvmField val bookStatus: Int,
    @JvmField val bookWords: Int,
    @JvmField val vipBookLabel: Int,
    @JvmField val traceId: String
) {
    @JvmField val name: String = title
    @JvmField val intro: String = desc
    @JvmField val cover: Image? = bookCover
}
