package g7

/** Shrunk Play services telemetry logging client: [t] hands out its bound service ([TelemetryServiceProxy]). */
open class TelemetryLoggingClient(service: TelemetryServiceProxy) : e7.e_2() {
    init {
        this.service = service
    }
}
