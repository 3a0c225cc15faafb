package storage

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A queue of strings kept in [preferences] under [key], the items joined with [separator]. */
class PreferenceQueue(
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String,
) {
    @JvmField
    val queue = ArrayDeque<String>()
}
