package app.reporting2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Facebook SDK's error-report handler (the SDK is a stand-in here): [started] is set once the
 * handler has started; sendStored() sends the stored error reports, of which none are kept.
 */
object ReportLogTag {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmStatic
    fun sendStored() {
    }
}
