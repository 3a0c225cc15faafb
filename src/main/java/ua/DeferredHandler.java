package ua;

/**
 * Firebase's deferred-component handler (shrunk name kept): b(provider) is called once the
 * deferred component is available.
 */
public interface DeferredHandler {
    void b(b_2 provider);
}
