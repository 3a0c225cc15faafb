package ads

import android.os.RemoteException

/** Tells the initialization listener that start-up finished with no adapter statuses. */
class AdInitTask(@JvmField val listener: Listener?) {
    interface Listener {
        @Throws(RemoteException::class)
        fun L2(statuses: List<Any?>)
    }
}
