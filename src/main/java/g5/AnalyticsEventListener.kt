package g5

import android.os.Bundle

/** Receives the parameters of a logged analytics event. */
interface AnalyticsEventListener {
    fun h(bundle: Bundle?)
}
