package provider;

/** Provides one object. */
public interface Provider {
    Object get();
}
