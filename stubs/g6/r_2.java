// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: the client singleton [d], whose [c] reads flags.
package g6;

import com.google.android.gms.internal.ads.tb;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static final class Flags {
        /** The flag's value: always its default. */
        public Object a(tb flag) {
            return flag.a;
        }
    }
}
