package emoji

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.provider.FontRequest
import app.dispatch.FontMetadataLoader

/** Loads emoji metadata and hands it to a callback. */
interface MetadataLoader {
    fun load(callback: android.support.v4.media.session.a_2)
}

/** An emoji setup: where its metadata comes from. */
class EmojiConfig(@JvmField val metadataLoader: MetadataLoader)

object EmojiConfigFactory {
    /** A config loading the emoji font from the system's font provider, or null when the device has none. */
    @JvmStatic
    fun create(context: Context): EmojiConfig? {
        val pm = context.packageManager
        val provider = pm.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .mapNotNull { it.providerInfo }
            .firstOrNull { it.applicationInfo != null && (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 }
            ?: return null
        @Suppress("DEPRECATION")
        val signatures = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures
            .map { it.toByteArray() }
        val request = FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", listOf(signatures))
        return EmojiConfig(FontMetadataLoader(context, request))
    }
}
