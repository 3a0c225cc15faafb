package app.sinks

import android.util.Log
import app.logging.LogSink

/** The shared log sink: writes each message to the system log (kind 1 at debug level). */
class DefaultSink(private val kind: Int) : LogSink {
    override fun write(message: String) {
        Log.println(if (kind == 1) Log.DEBUG else Log.INFO, "App", message)
    }
}
