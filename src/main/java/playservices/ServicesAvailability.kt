package playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/** Whether Google Play services are on the device: 0 when available, else its error code. */
class ServicesAvailability private constructor() {

    fun checkAvailability(context: Context, minVersion: Int): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minVersion)

    companion object {
        @JvmField val sharedInstance = ServicesAvailability()
        @JvmField val instance = sharedInstance
    }
}
