package group.deny.app.reader

import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Each minute of reading: the span read so far is recorded (stopReportTimer) and a new span
 * starts, on the main thread.
 */
class ReportTimerTask(val activity: ReaderActivity, val kind: Int) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            activity.stopReportTimer()
            activity.startReportTimer(TimeUnit.MINUTES.toMillis(1L))
        }
    }
}
