package app.model

/**
 * Destructuring and componentN follow this declared order, not the public constructor's: val (id,
 * limitTime, name) = book yields id, limitTime, name.
 */
data class LimitedFreeBook private constructor(
    val id: Int,
    val limitTime: Int,
    val name: String,
    val cover: String,
    val subcategory: String,
    val sectionId: Int,
    val wordCount: Int,
    val status: Int,
    val intro: String
) {
    // Public constructor takes its arguments in a different order than the properties are declared
    constructor(
        id: Int,
        name: String,
        cover: String,
        limitTime: Int,
        sectionId: Int,
        wordCount: Int,
        subcategory: String,
        status: Int,
        intro: String
    ) : this(id, limitTime, name, cover, subcategory, sectionId, wordCount, status, intro)
}
