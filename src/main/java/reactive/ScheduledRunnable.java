package reactive;

import android.os.Handler;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A task posted to a Handler that can be cancelled (RxAndroid's ScheduledRunnable). kind 1 is the
 * Handler-scheduler task: an exception from the task goes to RxJavaPlugins.onError.
 */
public final class ScheduledRunnable implements Runnable, Disposable {
    private final Handler handler;
    public final int kind;
    private final Runnable delegate;
    private volatile boolean disposed;

    public ScheduledRunnable(Handler handler, int kind, Runnable delegate) {
        this.handler = handler;
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } catch (Throwable t) {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void dispose() {
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
