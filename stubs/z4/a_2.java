// Stand-in for the Facebook SDK's shrunk crash-shield handler (com.facebook.android:facebook-android-sdk), not rebuilt here.
package z4;

public final class a_2 {
    private a_2() {
    }

    /** Whether calls on the object are switched off after a crash: never. */
    public static boolean b(Object o) {
        return false;
    }

    /** Records a Throwable caught in SDK code: dropped. */
    public static void a(Object o, Throwable t) {
    }
}
