/*
 * Describes a genre entry by name, target class id, class type, image and section number.
 */
package app.model

data class Genre2(
    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int
) {
    /**
     * The generated text is labelled "Genre", not "Genre2", so logs and debug output show that
     * name.
     */
    override fun toString(): String =
        "Genre(name=$name, targetClassId=$targetClassId, classType=$classType, imageUrl=$imageUrl, section=$section)"
}
