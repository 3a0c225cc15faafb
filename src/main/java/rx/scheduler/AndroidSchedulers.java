/*
 * Holds one shared scheduler that posts work to a handler on the main looper, using messages that
 * are not marked asynchronous.
 */
package rx.scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class AndroidSchedulers {

    public static final HandlerScheduler MAIN_THREAD =
            new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
}
