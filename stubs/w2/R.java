// Stands for Boxing (not served): its resources, as the app's preview callback names them; the
// broken-image art is the app's own placeholder.
package w2;

public final class R {
    public static final class drawable {
        public static final int ic_boxing_broken_image = com.mirotro.academy.R.drawable.place_holder_cover;
    }
}
