/*
 * Static wrappers over AudioAttributes.Builder: a builder from newBuilder goes through
 * setContentType and setUsage, each returning that same builder, and then into build.
 */
package notifications

import android.media.AudioAttributes

/** Builds the AudioAttributes of a notification sound. */
object AudioAttributesHelper {
    @JvmStatic
    fun newBuilder(): AudioAttributes.Builder = AudioAttributes.Builder()

    /**
     * contentType takes one of the AudioAttributes CONTENT_TYPE_ constants.
     */
    @JvmStatic
    fun setContentType(builder: AudioAttributes.Builder, contentType: Int): AudioAttributes.Builder =
        builder.setContentType(contentType)

    @JvmStatic
    fun setUsage(builder: AudioAttributes.Builder, usage: Int): AudioAttributes.Builder = builder.setUsage(usage)

    @JvmStatic
    fun build(builder: AudioAttributes.Builder): AudioAttributes = builder.build()
}
