// Stands for Boxing's (not served) string resources under their shrunk name; the strings are the app's.
package w2;

public final class g {
    public static final int boxing_too_many_picture_fmt = com.mirotro.academy.R.string.boxing_too_many_picture_fmt;
    public static final int boxing_gif_too_big = com.mirotro.academy.R.string.boxing_gif_too_big;

    private g() {
    }
}
