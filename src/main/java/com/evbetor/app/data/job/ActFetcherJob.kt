/*
 * Job that fetches popup acts and blocks on the result. On success it records the fetch time; on
 * error it reschedules until failureCount reaches 3, then fails.
 */
package com.evbetor.app.data.job

import androidx.credentials.v_2
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Result.FAILURE
import com.evernote.android.job.Job.Result.RESCHEDULE
import com.evernote.android.job.Job.Result.SUCCESS
import com.evbetor.app.data.PreferenceManager

class ActFetcherJob : Job() {

  override fun onRunJob(params: Params): Result {
    // fetchPopupActs saves the fetched acts before they are mapped.
    val result = v_2.c().fetchPopupActs()
      .ignoreElement()
      .blockingGet()

    if (result != null) return if (params.failureCount < 3) RESCHEDULE else FAILURE
    PreferenceManager.setLastFetchActsTime()
    return SUCCESS
  }
}
