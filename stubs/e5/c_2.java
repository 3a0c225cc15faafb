// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: the share
// dialog (shrunk e5.c_2, ShareDialog) opened from a fragment; shows nothing and shares nothing.
package e5;

public final class c_2 {
    /** Whether the dialog may pick its mode itself. */
    public boolean e;

    public c_2(Object fragment) {
    }

    /** Would show the dialog for the content in the given mode. */
    public void c(Object content, Object mode) {
    }
}
