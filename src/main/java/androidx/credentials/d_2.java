package androidx.credentials;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * With mode 0, the task finishes before execute returns. Callers must not hold locks the task
 * needs.
 */
public final class d_2 implements Executor {
    public final int a;

    public d_2(int i) {
        this.a = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 runs the task on the calling thread; any other mode hands it to the shared executor.
        switch (this.a) {
            case 0:
                runnable.run();
                return;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
        }
    }
}
