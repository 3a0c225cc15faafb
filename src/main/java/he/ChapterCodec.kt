package he

import android.util.Base64

/**
 * Decodes chapter content as the server sends it: Base64 of the chapter's UTF-8 text (the server
 * stand-in in stubs/server encodes it the same way). bookId and chapterId are what the callers
 * pass; this encoding needs no key, so they are not used.
 */
object ChapterCodec {

    @JvmStatic
    fun decode(bookId: Int, chapterId: Int, content: String): ByteArray {
        // Empty content (a locked chapter) decodes to an empty array.
        return Base64.decode(content, Base64.DEFAULT)
    }
}
