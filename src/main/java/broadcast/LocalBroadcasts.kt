/*
 * Registers and unregisters receivers on the process-wide LocalBroadcastManager; get and
 * getInstance do the same thing. It has no send method, so broadcasts come from other code using
 * the same manager.
 */
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** In-app broadcasts (register and unregister a receiver) over LocalBroadcastManager. */
class LocalBroadcasts private constructor(private val manager: LocalBroadcastManager) {

    /**
     * The same receiver can be registered again with another filter; each registration adds a
     * filter.
     */
    fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        manager.registerReceiver(receiver, filter)
    }

    fun unregister(receiver: BroadcastReceiver) {
        manager.unregisterReceiver(receiver)
    }

    companion object {
        @JvmStatic
        fun get(context: Context): LocalBroadcasts = LocalBroadcasts(LocalBroadcastManager.getInstance(context))

        @JvmStatic
        fun getInstance(context: Context): LocalBroadcasts = get(context)
    }
}
