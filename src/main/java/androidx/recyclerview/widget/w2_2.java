package androidx.recyclerview.widget;

/**
 * Grid spacing in dp: a = header and footer, b = first row top, c = last row bottom,
 * d = vertical gap, e = other rows' top.
 */
public final class w2_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
}
