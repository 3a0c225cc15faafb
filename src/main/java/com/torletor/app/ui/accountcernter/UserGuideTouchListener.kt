/*
 * On any touch, stores user_guild_status as false with a synchronous commit and hides the guide
 * frame.
 */
package com.torletor.app.ui.accountcernter

import android.view.MotionEvent
import android.view.View
import com.evbetor.app.data.AppPreferences

class UserGuideTouchListener internal constructor(private val mFragment: AccountCenterFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        AppPreferences.mPreferences2.edit().putBoolean("user_guild_status", false).commit()
        mFragment.binding!!.rootViewFrame.visibility = View.INVISIBLE
        // Returning true consumes the touch, so views under the frame never get it.
        return true
    }
}
