package connection

import com.google.android.gms.common.ConnectionResult

/** Reports a connection result to its callbacks. */
class ConnectionTask(@JvmField val callbacks: Callbacks) {
    interface Callbacks {
        fun onConnectionResult(result: ConnectionResult)
    }
}
