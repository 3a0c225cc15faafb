package ext.io.text.core.stream.utils

import java.io.InputStream

object StreamUtils {
    /** The stream's whole text (UTF-8); the stream is closed. */
    @JvmStatic
    fun readText(input: InputStream): CharSequence? = input.bufferedReader().use { it.readText() }
}
