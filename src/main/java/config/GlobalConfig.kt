package config

import android.os.Handler

/** App-wide settings a screen installs for the parts it opens; handler is where they post their work. */
class GlobalConfig {
    @JvmField
    var handler: Handler? = null

    companion object {
        @JvmField
        val INSTANCE = GlobalConfig()
    }
}
