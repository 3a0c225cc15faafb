/*
 * Resolves the main-thread scheduler once, when the class loads, and applies optional hooks. The
 * static block builds it from SchedulerCallable kind 0, either by calling it directly or by
 * handing the callable to EventBus.schedulerInitHook when that hook is set. On every call,
 * getScheduler passes the stored scheduler through EventBus.schedulerHook if that hook is set.
 */
package rx.scheduler;

import com.google.firebase.messaging.FallbackFunction;

import hooks.EventBus;

import io.reactivex.internal.util.ExceptionHelper;

import reactive.Scheduler;

public abstract class RxSchedulers {

    public static final Scheduler SCHEDULER;

    static {
        SchedulerCallable callable = new SchedulerCallable(0);
        Scheduler scheduler;
        // This hook is read only once, during class initialisation; setting it later does not
        // change SCHEDULER.
        FallbackFunction function = EventBus.schedulerInitHook;
        if (function == null) {
            try {
                scheduler = (Scheduler) callable.call();
                // Null is rejected only on the direct path; a result from the init hook is stored
                // unchecked and is caught later by the check in getScheduler.
                if (scheduler == null) {
                    throw new NullPointerException("Scheduler Callable returned null");
                }
            } catch (Throwable ex) {
                // Any failure is rethrown unchecked, so class initialisation fails.
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        } else {
            Object result;
            try {
                result = function.apply(callable);
            } catch (Throwable ex) {
                throw ExceptionHelper.wrapOrThrow(ex);
            }
            scheduler = (Scheduler) result;
        }
        SCHEDULER = scheduler;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = SCHEDULER;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // This hook is read on every call, so it can replace the returned scheduler at any time
        // without changing SCHEDULER.
        FallbackFunction onScheduler = EventBus.schedulerHook;
        if (onScheduler != null) {
            Object result;
            try {
                result = onScheduler.apply(scheduler);
            } catch (Throwable ex) {
                throw ExceptionHelper.wrapOrThrow(ex);
            }
            scheduler = (Scheduler) result;
        }
        return scheduler;
    }
}
