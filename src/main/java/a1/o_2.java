package a1;

/** Shrunk holder whose a is the value a provider hands out. */
public final class o_2 {
    public final Object a;

    public o_2(Object a) {
        this.a = a;
    }
}
