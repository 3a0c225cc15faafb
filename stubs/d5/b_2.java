// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: the share
// content builder (shrunk d5.b_2) for a link (title in g, link in b) or photos (the list in g);
// nothing is shared.
package d5;

import android.net.Uri;

import java.util.ArrayList;

public final class b_2 {
    public Object g = new ArrayList<Object>();
    public Uri b;

    public b_2() {
    }

    public b_2(int kind) {
    }
}
