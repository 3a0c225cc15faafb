/*
 * Completes a report task once the transport has tried to schedule the report. A scheduling
 * failure fails the task at once. Otherwise, when shouldAwait is set, it starts a thread running
 * s_2 with the reporter, the code 28 and a latch, then blocks the calling thread for at most two
 * seconds on that latch. Only after that does it complete the task with the report.
 */
package app.reporting;

import androidx.appcompat.app.s_2;

import com.google.firebase.crashlytics.internal.common.a_2;
import com.google.firebase.crashlytics.internal.common.w_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CrashReportCallback implements TransportScheduleCallback {
    public final ReportSenderQueue reporter;
    public final TaskCompletionSource completionSource;
    /**
     * ReportSenderQueue sets this to true only for reports enqueued within 2000 ms of its
     * construction.
     */
    public final boolean shouldAwait;
    public final a_2 report;

    public CrashReportCallback(ReportSenderQueue reporter, TaskCompletionSource completionSource, boolean shouldAwait, a_2 report) {
        this.reporter = reporter;
        this.completionSource = completionSource;
        this.shouldAwait = shouldAwait;
        this.report = report;
    }

    @Override
    public final void onSchedule(Exception exception) {
        ReportSenderQueue reporter = this.reporter;

        TaskCompletionSource completionSource = this.completionSource;

        // A non-null exception means scheduling failed, so the task fails and no thread is
        // started.
        if (exception != null) {
            completionSource.trySetException(exception);
            return;
        }

        if (shouldAwait) {
            // The count is one, so a single countDown releases the wait below before the timeout.
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new s_2(
                    reporter, 28, latch
            )).start();

            // Reading the field forces the executor holder's class initialization before waiting.
            ExecutorService timeoutExecutor = w_2.a;

            long timeoutRemaining = TimeUnit.SECONDS.toNanos(2);

            boolean interrupted = false;

            // Wait up to two seconds, restoring the interrupt flag afterwards.
            try {
                long deadline = System.nanoTime() + timeoutRemaining;
                while (true) {
                    try {
                        //noinspection ResultOfMethodCallIgnored
                        latch.await(timeoutRemaining, TimeUnit.NANOSECONDS);
                        // The boolean from await is ignored, so a timeout and a release both lead
                        // to completing the task.
                        break;

                    } catch (InterruptedException e) {
                        interrupted = true;
                        // Remaining time is recomputed from the fixed deadline, so interrupts
                        // never stretch the total wait. For example, an interrupt at 0.5 s leaves
                        // about 1.5 s, and a non-positive remainder makes the next await return at
                        // once.
                        timeoutRemaining = deadline - System.nanoTime();
                    }
                }
                if (interrupted) Thread.currentThread().interrupt();

            } catch (Throwable t) {
                if (interrupted) Thread.currentThread().interrupt();
                throw t;
            }
        }
        // trySetResult has no effect if the task was already completed.
        completionSource.trySetResult(this.report);
    }
}
