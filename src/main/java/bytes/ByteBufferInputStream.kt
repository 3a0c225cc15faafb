/*
 * Streams a ByteBuffer from its position to its limit by moving the buffer's own position, so the
 * stream and direct buffer use share one cursor. mark records that position and reset returns to
 * it.
 */
package bytes

import java.io.InputStream
import java.nio.ByteBuffer

/** Reads the remaining bytes of a ByteBuffer. */
class ByteBufferInputStream(private val buffer: ByteBuffer) : InputStream() {
    private var markPos = -1

    /**
     * Masking with 0xFF turns a byte of -1 into 255, so only the end of data returns -1.
     */
    override fun read(): Int = if (buffer.hasRemaining()) buffer.get().toInt() and 0xFF else -1

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (!buffer.hasRemaining()) return -1
        // With 10 bytes remaining and len 64, 10 bytes are copied and 10 is returned.
        val count = minOf(len, buffer.remaining())
        buffer.get(b, off, count)
        return count
    }

    override fun available(): Int = buffer.remaining()

    override fun markSupported(): Boolean = true

    @Synchronized
    override fun mark(readLimit: Int) {
        // readLimit is ignored; the mark stays valid however far reading goes.
        markPos = buffer.position()
    }

    @Synchronized
    override fun reset() {
        // Reset before any mark throws IOException.
        if (markPos == -1) throw java.io.IOException("Cannot reset to unset mark position")
        buffer.position(markPos)
    }

    override fun skip(n: Long): Long {
        if (!buffer.hasRemaining()) return 0
        // Clamped to what remains: skipping 100 with 40 left moves to the limit and returns 40.
        val count = minOf(n, buffer.remaining().toLong())
        buffer.position((buffer.position() + count).toInt())
        return count
    }
}
