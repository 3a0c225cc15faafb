package ads

import android.os.RemoteException

/** Reports a failed ad request to its callback (error code 1 = internal error). */
class AdCallbackTask(@JvmField val callback: Callback?) {
    interface Callback {
        @Throws(RemoteException::class)
        fun onFailure(errorCode: Int)
    }
}
