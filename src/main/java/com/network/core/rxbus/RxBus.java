/*
 * A process-wide event bus. post pushes an event to the current subscribers of its class only.
 * postSticky also keeps it as the latest event of its exact class, and toObservableSticky emits
 * that event to each new subscriber until it is removed.
 */
package com.network.core.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** App-wide event bus over a PublishSubject; sticky events are kept per class and replayed. */
public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets post be called from several threads at once while subscribers still get
     * events one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public void postSticky(Object event) {
        // The key is the runtime class, so a subscriber asking for a supertype finds no sticky
        // event, even though ofType would pass it live events of subclasses.
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        Observable<T> observable = bus.ofType(eventType);
        Object event = stickyEvents.get(eventType);
        if (event == null) {
            return observable;
        }
        // Each new subscriber gets the stored event right after subscribing, alongside the live
        // events of the type.
        return observable.mergeWith(Observable.just(eventType.cast(event)));
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    public void removeAllStickyEvents() {
        stickyEvents.clear();
    }
}
