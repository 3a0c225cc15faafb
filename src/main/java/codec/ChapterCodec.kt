package codec

/**
 * The mapper's step over chapter text. RemoteProvider has already decoded the content the server
 * sends (he.ChapterCodec, Base64), so the text reaching the mapper is plain and is kept as it is.
 */
object ChapterCodec {

    @JvmStatic
    fun decode(content: String): String = content
}
