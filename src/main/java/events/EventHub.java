package events;

import appbus.Bus;
import appbus.BusProvider;
import eventbus.BusHelper;
import eventbus.EventHandler;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's event bus under the name the older screens use: register hands the bus an object's
 * @Subscribe methods, unregister takes them back, post delivers an event to them.
 */
public final class EventHub {
    private static final EventHub DEFAULT = new EventHub(BusProvider.get());

    public final Bus bus;

    public EventHub(Bus bus) {
        this.bus = bus;
    }

    public static EventHub getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        Map<Class<?>, Set<EventHandler>> found = ((BusHelper) bus.e).findSubscribers(subscriber);
        for (Map.Entry<Class<?>, Set<EventHandler>> entry : found.entrySet()) {
            bus.b.putIfAbsent(entry.getKey(), new CopyOnWriteArraySet<>());
            bus.b.get(entry.getKey()).addAll(entry.getValue());
        }
    }

    public void unregister(Object subscriber) {
        Map<Class<?>, Set<EventHandler>> found = ((BusHelper) bus.e).findSubscribers(subscriber);
        for (Map.Entry<Class<?>, Set<EventHandler>> entry : found.entrySet()) {
            Set<EventHandler> handlers = bus.b.get(entry.getKey());
            if (handlers != null) {
                handlers.removeAll(entry.getValue());
            }
        }
    }

    public void post(Object event) {
        bus.post(event);
    }
}
