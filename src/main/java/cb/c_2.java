package cb;

import android.view.ContentInfo;

/**
 * Shrunk multi-role class: with a ContentInfo it is ContentInfoCompat.Compat31Impl (a holds the
 * platform object); with an int it is the shared library-version registrar kept in c.
 */
public final class c_2 {
    public static volatile c_2 c;

    public final Object a;

    public c_2(ContentInfo info) {
        a = info;
    }

    public c_2(int kind) {
        a = new java.util.HashSet<Object>();
    }
}
