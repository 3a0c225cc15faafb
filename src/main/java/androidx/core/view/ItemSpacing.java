package androidx.core.view;

/** Item spacing in dp: a = the edges, b = the gap between items. */
public final class ItemSpacing {
    public int a;
    public int b;
}
