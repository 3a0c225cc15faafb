package analytics

/** Told of each analytics event logged: its origin, name, parameters and time. */
fun interface MeasurementEventListener {
    fun onEvent(origin: String?, name: String?, params: android.os.Bundle?, timestamp: Long)
}
