/*
 * A single shared instance keeps a volatile flag that initialize sets once.
 */
package startup

import android.content.Context

/** Runs the one-time start-up work once per process. */
class AppInitializer private constructor() {
    @Volatile
    private var initialized = false

    fun initialize(context: Context) {
        if (initialized) return
        synchronized(this) {
            // Rechecked under the lock: racing first calls set it once.
            if (initialized) return
            initialized = true
        }
    }

    companion object {
        @JvmStatic
        val instance = AppInitializer()
    }
}
