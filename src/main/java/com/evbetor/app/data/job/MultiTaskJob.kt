/*
 * Runs one of several network tasks chosen by taskType: install report, push bind, push unbind,
 * active report, or sync for any other value. Each task blocks on its Rx call, where a non-null
 * result is the error. The reports reschedule while failureCount is below 3 and the push calls
 * while it is below 6, then return FAILURE; a sync error fails at once.
 */
package com.evbetor.app.data.job

import androidx.credentials.v_2
import com.elritix.data.reportActive
import com.elritix.data.reportInstall
import com.elritix.data.sync
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Result.FAILURE
import com.evernote.android.job.Job.Result.RESCHEDULE
import com.evernote.android.job.Job.Result.SUCCESS
import com.evbetor.app.data.PreferenceManager

class MultiTaskJob(val taskType: Int) : Job() {

  override fun onRunJob(params: Params): Result { return when (taskType) {
    FOR_REPORT_INSTALL -> {
      val storeId = v_2.H()

      // When v_2.H() returns 0, the install report is skipped and the job succeeds.
      if (storeId == 0) return SUCCESS

      val result = v_2.n().reportInstall()
        .ignoreElement()
        .blockingGet()

      if (result != null) return if (params.failureCount < 3) RESCHEDULE else FAILURE

      SUCCESS
    }

    FOR_HW_BIND_PUSH -> {
      // Push binding is attempted only when v_2.H() is positive; otherwise the job succeeds.
      if (v_2.H() > 0) {
        val result = v_2.r0().bindPush(PreferenceManager.mPreferences.getString("hw_push_token", "") ?: "")
          .blockingGet()

        if (result != null) return if (params.failureCount < 6) RESCHEDULE else FAILURE
      }

      SUCCESS
    }

    FOR_HW_UNBIND_PUSH -> {
      if (v_2.H() > 0) {
        val result = v_2.r0().unbindPush(PreferenceManager.mPreferences.getString("fcm_token", "") ?: "")
          .blockingGet()

        if (result != null) return if (params.failureCount < 6) RESCHEDULE else FAILURE
      }
      SUCCESS
    }

    FOR_REPORT_ACTIVE -> {
      val result = v_2.d0().reportActive()
        .blockingGet()

      if (result != null) return if (params.failureCount < 3) RESCHEDULE else FAILURE

      SUCCESS
    }
    else -> {
      val result = v_2.d0().sync().blockingGet()

      if (result != null) return FAILURE
      SUCCESS
    }
  } }

  companion object {
    const val FOR_REPORT_INSTALL = 0
    const val FOR_HW_BIND_PUSH = 1
    const val FOR_HW_UNBIND_PUSH = 3
    const val FOR_REPORT_ACTIVE = 2
  }
}
