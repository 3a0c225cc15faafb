package common;

/** The base of the app's Glide modules; kind tells the module apart (UnsafeGlideModule passes 0). */
public class BaseGlideModule {
    public final int kind;

    public BaseGlideModule(int kind) {
        this.kind = kind;
    }
}
