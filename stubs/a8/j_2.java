// Stand-in for a shrunk internal of Google Identity sign-in (play-services-auth, not served under these names): parcel helpers; [c] writes a Parcelable (a flag first, then the value).
package a8;

import android.os.Parcel;
import android.os.Parcelable;

public final class j_2 {
    public static final Object a = new Object();

    private j_2() {
    }

    public static void c(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
