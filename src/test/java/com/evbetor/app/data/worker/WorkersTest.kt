package com.evbetor.app.data.worker

import androidx.credentials.v_2
import androidx.work.WorkInfo
import app.model.BenefitItem
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import config.AppConfig
import group.deny.app.reader.BookReaderViewModel
import group.deny.app.reader.ReadTimeRecorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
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

    /** The stand-in's daily task of that id, as the welfare page gets it. */
    private fun task(id: Int) =
        v_2.n().listBenefitsNewReuse().blockingGet().welfareList.map { it as BenefitItem }.single { it.id == id }

    @Test
    fun readingReportWorkerReportsTodaysReadingTime() {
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
    }

    @Test
    fun finishBenefitsWorkerFinishesTheTask() {
        signIn("finish.benefits@example.com")
        val work = v_2.v("FinishBenefitsWorker", null)
        v_2.workManager.enqueue(work)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(work.id))
        assertEquals("already_received", task(17).statusCode)
    }
}
