package emoji

import android.text.Editable

/** The shared Editable.Factory of emoji edit texts; [watcherClass] is the layout's change watcher. */
class EmojiEditableFactory : Editable.Factory() {
    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        @Volatile
        var instance: EmojiEditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
