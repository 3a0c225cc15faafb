package bytes

import java.nio.ByteBuffer

object ByteBuffers {
    /** Moves the buffer back to its start and returns it. */
    @JvmStatic
    fun rewind(buffer: ByteBuffer): ByteBuffer {
        buffer.rewind()
        return buffer
    }
}
