package j9

import android.util.Log

/** The SDK logger ([e] logs one formatted message under a tag); instances stand as a callback type. */
open class Logger {
    companion object {
        @JvmStatic
        fun e(behavior: Any?, tag: String, format: String, vararg args: Any?) {
            Log.d(tag, String.format(format, *args))
        }
    }
}
