/*
 * Holds a registry and an optional delegate ConfigHolder. Each query forwards to the delegate when
 * one is set. Otherwise resolve falls back to DEFAULT and both enabled checks return false.
 */
package app.dispatch2;

import java.util.concurrent.atomic.AtomicReference;

import app.registry.HandlerRegistry;

public final class ConfigHolder {
    public static final ProcessInfoHelper DEFAULT = ProcessInfoHelper.INSTANCE;
    public final HandlerRegistry registry;
    /**
     * Starts null; the atomic reference lets a delegate be installed or cleared from another
     * thread while queries read it.
     */
    public final AtomicReference<ConfigHolder> delegate = new AtomicReference<>(null);

    public ConfigHolder(HandlerRegistry registry) {
        this.registry = registry;
        // Registers a MultiDispatcher bound to this holder during construction, before any
        // delegate can be set.
        registry.register(new MultiDispatcher(this, 0));
    }

    public final ProcessInfoHelper resolve(String delegateName) {
        ConfigHolder current = this.delegate.get();
        return current == null ? DEFAULT : current.resolve(delegateName);
    }

    public final boolean isEnabled() {
        ConfigHolder current = this.delegate.get();
        return current != null && current.isEnabled();
    }

    public final boolean isEnabledFor(String tag) {
        ConfigHolder current = this.delegate.get();
        return current != null && current.isEnabledFor(tag);
    }
}
