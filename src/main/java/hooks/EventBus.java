package hooks;

import com.google.firebase.messaging.FallbackFunction;

/** The app's Rx hooks (RxAndroidPlugins' role): unset (null) unless a test or debug build sets them. */
public final class EventBus {
    /** Given the callable that makes the main-thread scheduler; returns the scheduler to use. */
    public static volatile FallbackFunction schedulerInitHook;
    /** Given the main-thread scheduler on every use; returns the scheduler to use. */
    public static volatile FallbackFunction schedulerHook;

    private EventBus() {
    }
}
