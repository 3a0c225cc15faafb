/*
 * Sends crash reports to a data-transport Transport as urgent events and tracks a pressure level
 * from 0 to 100 based on how full a bounded queue is. The constructor reads settings fields d, e
 * and f: d sizes the queue, and f scaled by 1000 becomes the interval. It also creates a
 * single-thread executor backed by that queue. enqueueReport wraps each report and task in a
 * CrashReportCallback, which completes the task when the transport reports back.
 */
package app.reporting;

import android.os.SystemClock;

import androidx.work.impl.model.e_2;

import com.google.android.datatransport.Priority;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;


import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReportSenderQueue {
    public final double backoffFactor;
    public final double maxBackoff;
    public final long intervalMillis;
    public final ThreadPoolExecutor executor;
    public final ArrayBlockingQueue<Runnable> queue;
    public final int queueCapacity;
    public final Transport transport;
    public final e_2 store;
    public final long startTimeMillis;
    public long lastUpdateMillis;
    public int level;

    public ReportSenderQueue(Transport transport, com.google.firebase.crashlytics.internal.settings.a_2 settings, e_2 store) {
        double maxBackoff = settings.d;
        long intervalMillis = settings.f * 1000L;

        this.maxBackoff = maxBackoff;
        this.backoffFactor = settings.e;
        this.intervalMillis = intervalMillis;

        this.transport = transport;
        this.store = store;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        // The cast truncates, so 60.9 gives a capacity of 60. ArrayBlockingQueue throws
        // IllegalArgumentException for a capacity below 1.
        int queueCapacity = (int) maxBackoff;
        this.queueCapacity = queueCapacity;
        this.queue = new ArrayBlockingQueue<>(queueCapacity);

        // With one thread and this bounded queue, work beyond one running task plus queueCapacity
        // waiting tasks is rejected by the default abort policy.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.level = 0;
        this.lastUpdateMillis = 0L;
    }

    // Raises the level while the queue is full and lowers it otherwise, one step per elapsed interval.
    public final int computePressure() {
        // The first call stamps the current time, so it counts zero intervals and leaves the level
        // unchanged.
        if (lastUpdateMillis == 0L)
            lastUpdateMillis = System.currentTimeMillis();

        // Integer division counts only whole intervals, so 2500 ms elapsed with a 1000 ms interval
        // counts 2. An interval of zero throws ArithmeticException.
        int intervalsSinceLastUpdate = (int) ((System.currentTimeMillis() - lastUpdateMillis) / intervalMillis);

        // A full queue raises the level, capped at 100, and any other size lowers it, floored at
        // 0. For example, level 5 with a full queue and 3 intervals gives 8.
        int nextLevel =
                queue.size() == queueCapacity ?
                        Math.min(100, level + intervalsSinceLastUpdate) :
                        Math.max(0, level - intervalsSinceLastUpdate);

        // The timestamp resets only when the level changes, so partial intervals keep accumulating
        // between calls.
        if (level != nextLevel) {
            level = nextLevel;
            lastUpdateMillis = System.currentTimeMillis();
        }

        return nextLevel;
    }

    public final void enqueueReport(com.google.firebase.crashlytics.internal.common.a_2 crashReport, TaskCompletionSource taskCompletionSource) {
        // This is measured on the elapsedRealtime clock against the construction time.
        boolean shouldAwait =
                ((SystemClock.elapsedRealtime() - startTimeMillis) < 2000L);

        // The report goes at the highest priority (an urgent event).
        Event request = Event.ofUrgent(crashReport.a);

        CrashReportCallback callback = new CrashReportCallback(
                this,
                taskCompletionSource,
                shouldAwait,
                crashReport
        );

        // The transport reports the outcome through callback.onSchedule.
        transport.schedule(request, callback);
    }
}
