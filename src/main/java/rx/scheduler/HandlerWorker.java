/*
 * Posts each scheduled task as a Handler message tagged with this worker as its token, so dispose
 * can drop every pending message in one call. The volatile disposed flag is checked both before
 * and after posting. A task scheduled after disposal gets an empty disposable, and a task that
 * races with dispose is removed again.
 */
package rx.scheduler;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

import reactive.ScheduledRunnable;
import reactive.Worker;

public final class HandlerWorker extends Worker {

    public final Handler handler;
    public final boolean async;
    /**
     * Volatile, so a dispose on one thread is seen by schedule running on another.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Disposable schedule(Runnable task, long delay, @NonNull TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // After disposal nothing is posted, and the caller gets a shared empty disposable.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, 1, task);
        // The worker is the message token, so dispose() can remove all its messages
        Message message = Message.obtain(handler, scheduled);
        message.obj = this;
        if (async) {
            message.setAsynchronous(true);
        }
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        // Second check covers a dispose that ran between the first check and the send; that
        // dispose may have missed this message, so its callback is removed here.
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }
        return scheduled;
    }

    @Override
    public void dispose() {
        disposed = true;
        // Removes only messages whose obj is this worker; a task that is already running is not
        // stopped.
        handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
