package a1;

/** Shrunk holder whose a is the value a provider hands out. */
public final class ProvidedValue {
    public final Object a;

    public ProvidedValue(Object a) {
        this.a = a;
    }
}
