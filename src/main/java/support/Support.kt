package support

import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

object Support {
    /** The type the first parser recognises, UNKNOWN when none does. */
    @JvmStatic
    fun getImageType(parsers: List<ImageHeaderParser>, buffer: ByteBuffer): ImageHeaderParser.ImageType {
        for (parser in parsers) {
            try {
                val type = parser.getType(buffer)
                if (type != ImageHeaderParser.ImageType.UNKNOWN) return type
            } finally {
                buffer.rewind()
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /** Waits up to the timeout for the task and returns its result. */
    @JvmStatic
    fun await(task: Task<*>, timeout: Long, unit: TimeUnit): Any? = Tasks.await(task, timeout, unit)
}
