/*
 * Supplies the three steps of an Rx counting chain for the About screen, which share the
 * activity's localeChecked flag.
 */
package com.evbetor.app.ui.setting

import android.content.Intent
import functions.ItemResultMapper
import functions.RxBiFunction
import functions.RxConsumer

class AboutActionHandler(val activity: AboutActivity, val mode: Int) : ItemResultMapper<Unit, Boolean>, RxBiFunction<Int, Boolean, Int>, RxConsumer<Int> {
    override fun apply(p1: Unit): Boolean {
        return activity.localeChecked
    }

    /**
     * If the flag is set, the flag is cleared and the count restarts at 1; otherwise the count
     * goes up by one. For example, 7 with the flag false becomes 8.
     */
    override fun apply(p1: Int, p2: Boolean): Int {
        return if (p2) {
            activity.localeChecked = false
            1
        } else p1 + 1
    }

    override fun accept(p1: Int?) {
        when (mode) {
            2 -> {
                // Opens the tester only in mode 2, and only once the count reaches 8 or more.
                if (p1 != null && p1 >= 8) {
                    val intent = Intent(activity, NetworkTesterActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            else -> {
                // All other modes just raise the flag, so the next combine step restarts the
                // count.
                activity.localeChecked = true
            }
        }
    }
}
