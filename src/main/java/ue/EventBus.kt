package ue

import appbus.Bus
import appbus.BusProvider

/** The app's event bus under the name the email sign-in posts through. */
object EventBus {
    @JvmStatic
    fun getDefault(): Bus = BusProvider.get()
}
