/*
 * Wraps LocalBroadcastManager, whose intents reach only receivers registered through it in this
 * process. Every method passes straight through, and registerReceiver and unregisterReceiver are
 * second names for register and unregister. getInstance builds a new wrapper on each call, but the
 * manager underneath is shared, so one wrapper's receivers hear another's broadcasts.
 */
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** In-app broadcasts (LocalBroadcastManager): receivers registered here get only this app's intents. */
class LocalBroadcaster private constructor(private val manager: LocalBroadcastManager) {

    /**
     * True when at least one registered receiver matched the intent.
     */
    fun sendBroadcast(intent: Intent): Boolean = manager.sendBroadcast(intent)

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) = manager.registerReceiver(receiver, filter)

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) = register(receiver, filter)

    /**
     * Removes the receiver from every filter it was registered with.
     */
    fun unregister(receiver: BroadcastReceiver) = manager.unregisterReceiver(receiver)

    fun unregisterReceiver(receiver: BroadcastReceiver) = unregister(receiver)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LocalBroadcaster =
            LocalBroadcaster(LocalBroadcastManager.getInstance(context))
    }
}
