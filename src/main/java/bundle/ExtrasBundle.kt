/*
 * Builds an android-job extras bundle from a map, copying Int, Long, Boolean, String and Double
 * values under their keys.
 */
package bundle

import com.evernote.android.job.util.support.PersistableBundleCompat

/** A job's extras (android-job's PersistableBundleCompat, a final class) filled from a map. */
@Suppress("FunctionName")
fun ExtrasBundle(values: Map<String, Any?>): PersistableBundleCompat {
    val bundle = PersistableBundleCompat()
    for ((key, value) in values) {
        // Any other type, including null, is skipped silently: a Float or a null value never
        // reaches the bundle.
        when (value) {
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is String -> bundle.putString(key, value)
            is Double -> bundle.putDouble(key, value)
        }
    }
    return bundle
}
