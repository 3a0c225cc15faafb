/*
 * Runs tasks by posting them as messages to a given Handler, so they execute on that handler's
 * looper thread. A direct task is wrapped in a ScheduledRunnable, which is also returned as its
 * disposable. createWorker hands out HandlerWorker instances that share the same handler and async
 * flag.
 */
package rx.scheduler;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import reactive.ScheduledRunnable;
import reactive.Scheduler;
import reactive.Worker;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    /**
     * When true, each posted message is marked asynchronous.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public Disposable scheduleDirect(@NonNull Runnable task, long delay, @NonNull TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, 1, task);
        Message message = Message.obtain(handler, scheduledRunnable);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is converted to whole milliseconds, so any delay under one millisecond becomes
        // zero.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduledRunnable;
    }
}
