package app.dispatch

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import emoji.MetadataLoader
import java.util.concurrent.ThreadPoolExecutor

/**
 * Loads the emoji font named by [request] on [executor] and builds the emoji metadata from it for
 * [callback] (DispatchRunnable case 0 does the building).
 */
class FontMetadataLoader(@JvmField val context: Context, @JvmField val request: FontRequest) : MetadataLoader {
    @JvmField
    val lock = Any()

    @JvmField
    var callback: android.support.v4.media.session.a_2? = null

    @JvmField
    var executor: ThreadPoolExecutor? = null

    override fun load(callback: android.support.v4.media.session.a_2) {
        synchronized(lock) {
            this.callback = callback
        }
        val runner = executor ?: ThreadPoolExecutor(0, 1, 15L, java.util.concurrent.TimeUnit.SECONDS,
            java.util.concurrent.LinkedBlockingDeque()).also { executor = it }
        runner.execute(DispatchRunnable(this, 0))
    }

    /** The font the provider returns first; fails when the provider answers with an error or nothing. */
    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != 0) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        val fonts = result.fonts
        if (fonts.isEmpty()) {
            throw RuntimeException("fetchFonts failed (empty result)")
        }
        return fonts[0]
    }

    fun cleanUp() {
        synchronized(lock) {
            callback = null
            executor?.shutdown()
            executor = null
        }
    }
}
