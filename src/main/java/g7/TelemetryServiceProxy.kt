package g7

import android.os.IBinder

/** Shrunk Play services telemetry service proxy: [b] is the remote binder, [c] its interface descriptor. */
open class TelemetryServiceProxy(@JvmField val b: IBinder) {
    @JvmField
    val c = "com.google.android.gms.common.internal.service.IClientTelemetryService"
}
