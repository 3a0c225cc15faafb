package com.evbetor.app.data.job

import androidx.credentials.v_2
import com.evbetor.app.data.PreferenceManager

/**
 * The account center's "user_info_sync" job: run on JobRunner's executor, [h] fetches the signed-in
 * user's info at once and records the update time. Signed out (v_2.H() is 0) it does nothing.
 */
class UserInfoSyncTask(val kind: Int) {
    fun h() {
        if (v_2.H() > 0) {
            PreferenceManager.setUserUpdateTime(v_2.H())
            v_2.r0().getUserInfo().ignoreElement().blockingAwait()
        }
    }
}
