// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: the share
// model's builder (shrunk d5.c_2, SharePhoto.Builder) for a bitmap or a photo; nothing is shared.
package d5;

public final class c_2 {
    /** The photo's bitmap. */
    public Object c;

    public c_2(int kind) {
    }

    /** Copies another photo into this builder. */
    public c_2 z(Object photo) {
        return this;
    }
}
