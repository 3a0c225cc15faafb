package g7

/** Shrunk Play services telemetry logging client: [t] hands out its bound service ([a_2]). */
open class d_2(service: a_2) : e7.e_2() {
    init {
        this.service = service
    }
}
