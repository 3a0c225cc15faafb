package ads

import android.os.Bundle

/** What an ad request carries: the test devices and the extras per mediation network. */
class AdRequestParams {
    @JvmField
    val testDevices = HashSet<Any?>()

    @JvmField
    val networkExtras = Bundle()
}
