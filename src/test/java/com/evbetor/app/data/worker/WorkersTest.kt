package com.evbetor.app.data.worker

import androidx.credentials.v_2
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import app.model.BenefitItem
import com.elritix.data.database.AppDatabase
import com.elritix.data.isBookshelfEmpty
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.provider
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.data.job.MultiTaskJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import config.AppConfig
import group.deny.app.reader.BookReaderViewModel
import group.deny.app.reader.ReadTimeRecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TimeZone
import java.util.UUID
import kotlin.concurrent.thread

/** Background work the jobs rest on, each built by the app's worker factory (v_2.v) and run by WorkManager. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class WorkersTest {

    /** Registers by mailed code through the app's data layer, which keeps the account the requests then carry. */
    private fun signIn(email: String) {
        val auth = AppConfig.provide()
        auth.sendNoLoginCode(email, "register").blockingGet()
        auth.checkEmailCodeLogin(email, "register", AppTest.standIn().mailedCode(email)).blockingGet()
        auth.registerEmail(email, "secret1", email.substringBefore('@')).blockingGet()
        // The store takes the new token from the user table (asynchronously).
        AppTest.waitFor { v_2.store.token }
    }

    /** Waits for the work to end; its final state. */
    private fun finished(id: UUID): WorkInfo.State {
        repeat(200) {
            AppTest.settle()
            val state = v_2.workManager.getWorkInfoById(id).get()!!.state
            if (state.isFinished) return state
        }
        return v_2.workManager.getWorkInfoById(id).get()!!.state
    }

    /** Waits for the works of that worker class the app enqueued to end; the last one's final state. */
    private fun finished(worker: Class<*>): WorkInfo.State {
        repeat(200) {
            AppTest.settle()
            val works = v_2.workManager.getWorkInfosByTag(worker.name).get()
            if (works.isNotEmpty() && works.all { it.state.isFinished }) return works.last().state
        }
        return v_2.workManager.getWorkInfosByTag(worker.name).get().last().state
    }

    /** The stand-in's daily task of that id, as the welfare page gets it. */
    private fun task(id: Int) =
        v_2.n().listBenefitsNewReuse().blockingGet().welfareList.map { it as BenefitItem }.single { it.id == id }

    @Test
    fun readingReportWorkerReportsTodaysReadingTime() {
        // The recorder caps the time at what has passed since midnight: run it at local noon.
        val zone = TimeZone.getDefault()
        val utcHour = (System.currentTimeMillis() / 3_600_000L % 24).toInt()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(12 - utcHour)))
        try {
            signIn("reading.report@example.com")
            // The reader logs 11 minutes read today (off the main thread, as it does).
            val recorder = ReadTimeRecorder(BookReaderViewModel(105, 0), 660, 0)
            thread { recorder.run() }.join()
            val work = v_2.v("ReadingReportWorker", null)
            v_2.workManager.enqueue(work)
            assertEquals(WorkInfo.State.SUCCEEDED, finished(work.id))
            // "Read for 10 minutes" is now done on the server.
            assertEquals("receive", task(21).statusCode)
            assertEquals(10, task(21).progress)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun finishBenefitsWorkerFinishesTheTask() {
        signIn("finish.benefits@example.com")
        val work = v_2.v("FinishBenefitsWorker", null)
        v_2.workManager.enqueue(work)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(work.id))
        assertEquals("already_received", task(17).statusCode)
    }

    @Test
    fun bookshelfPushWorkerPutsTheLocalShelfInTheCloud() {
        signIn("shelf.push@example.com")
        v_2.q().addToDefaultLibrary(101).blockingAwait()
        // Another device took the book off the cloud shelf; this one still has it.
        val api = v_2.store.network.api.api
        api.syncShelf(ShelfSyncModel(del = intArrayOf(101))).blockingGet()
        // What the home screen and the shelf (on leaving it) call.
        v_2.b0()
        assertEquals(WorkInfo.State.SUCCEEDED, finished(BookshelfPushWorker::class.java))
        assertEquals(listOf(101), api.syncShelf(ShelfSyncModel()).blockingGet().map { it.bookId })
    }

    @Test
    fun userInfoSyncWorkerKeepsTheServersUser() {
        signIn("user.sync@example.com")
        // Changed on the server (another device); the local user still has the old name.
        v_2.store.network.api.api.updateNickname("Renamed").blockingGet()
        // What a rewarded ad and an H5 purchase call.
        v_2.A(true)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(UserInfoSyncWorker::class.java))
        var user: app.model2.User? = null
        thread { user = (v_2.store.database.provider.database as AppDatabase).userDao().currentUser() }.join()
        assertEquals("Renamed", user!!.nick)
    }

    @Test
    fun initBookshelfWorkerSeedsTheFirstShelf() {
        // What the splash enqueues on the first start.
        v_2.workManager.beginUniqueWork("InitBookshelfWorker", ExistingWorkPolicy.REPLACE, v_2.v("InitBookshelfWorker", null)).enqueue()
        assertEquals(WorkInfo.State.SUCCEEDED, finished(InitBookshelfWorker::class.java))
        var empty = true
        thread { empty = v_2.store.isBookshelfEmpty() }.join()
        assertFalse(empty)
    }

    @Test
    fun splashJobsFetchTheActsAndReportActive() {
        val reported = AppTest.standIn().reports("active").size
        // What the splash schedules (android-job, to start now): the act fetch and the active report.
        v_2.z()
        v_2.J()
        assertEquals(Job.Result.SUCCESS, runJob("ActFetcherJob"))
        assertEquals(Job.Result.SUCCESS, runJob("MultiTaskJob:" + MultiTaskJob.FOR_REPORT_ACTIVE))
        assertTrue(PreferenceManager.mPreferences.getLong("last_fetch_acts_time", 0L) > 0)
        assertEquals(reported + 1, AppTest.standIn().reports("active").size)
    }

    /** Runs the job of that tag the app scheduled, as android-job's service does when the alarm fires. */
    private fun runJob(tag: String): Job.Result {
        val request = JobManager.instance().getAllJobRequestsForTag(tag).single()
        val proxy = JobProxy.Common(RuntimeEnvironment.getApplication(), JobCat(tag), request.jobId)
        return proxy.executeJobRequest(proxy.getPendingRequest(true, true)!!, null)
    }
}
